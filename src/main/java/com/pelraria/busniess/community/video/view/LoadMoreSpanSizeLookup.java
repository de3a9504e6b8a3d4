/*
 * Same grid rule as the adapter-based lookup, except that the footer check goes through the
 * recycler view's wrapperAdapter at each call. This means it follows whatever adapter that field
 * holds at layout time.
 */
package com.pelraria.busniess.community.video.view;

import androidx.recyclerview.widget.GridLayoutManager;

class LoadMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final LoadMoreRecyclerView recyclerView;
    final GridLayoutManager layoutManager;

    LoadMoreSpanSizeLookup(LoadMoreRecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return recyclerView.wrapperAdapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
