/*
 * Makes footer positions of a grid span the full row, as reported by the given adapter. Every
 * other position takes one column.
 */
package com.pelraria.busniess.community.video.view;

import androidx.recyclerview.widget.GridLayoutManager;

class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final LoadMoreRecyclerView.LoadMoreAdapter fullSpanChecker;
    final GridLayoutManager layoutManager;

    FullSpanSizeLookup(LoadMoreRecyclerView.LoadMoreAdapter fullSpanChecker, GridLayoutManager layoutManager) {
        this.fullSpanChecker = fullSpanChecker;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 3, a footer position returns 3 and any other position
        // returns 1.
        return fullSpanChecker.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
