/*
 * Delivers tags through onTagsLoaded, or signals onEmpty with no data.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveTagsBean;

import java.util.List;

public interface LiveTagsCallback {
    void onTagsLoaded(List<LiveTagsBean> tags);

    void onEmpty();
}
