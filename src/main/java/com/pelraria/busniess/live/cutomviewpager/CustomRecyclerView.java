/*
 * Adds nothing to RecyclerView beyond the three usual constructors, so it can be built in code or
 * inflated from XML with or without a style; paging comes from the layout manager and snap helper
 * attached to it.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The live pager's list: one full-screen room per page, paged by ViewPagerLayoutManager.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
