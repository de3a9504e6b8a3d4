/*
 * Base class for the love story tab pages. It gives MainLoveStoryPager's event handler addItem and
 * updateItem hooks, which do nothing unless a subclass overrides them.
 */
package com.pelraria.busniess.lovestory.pager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.main.view.pager.BasePager;

public class LoveStoryBasePager extends BasePager {

    public LoveStoryBasePager(@NonNull Context context) {
        super(context);
    }

    public void addItem(LoveStoryInfo loveStoryInfo) {

    }

    public void updateItem(LoveStoryInfo loveStoryInfo) {

    }

}
