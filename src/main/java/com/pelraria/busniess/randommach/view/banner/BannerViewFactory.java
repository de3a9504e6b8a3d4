/*
 * Two-step contract for banner pages: create a page View, then bind the data at a position into
 * it.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.view.View;

public interface BannerViewFactory<T> {

    // 创建View
    View createView(Context context);

    /**
     * 将position位置的数据绑定到View
     */
    void bindView(Context context, int position, T data);
}
