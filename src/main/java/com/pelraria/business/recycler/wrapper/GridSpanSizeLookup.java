/*
 * Span-size lookup for a grid that lets any position the adapter wrapper marks as full-span take
 * the whole row, and hands all other positions to an optional inner lookup.
 */
package com.pelraria.business.recycler.wrapper;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager gridLayoutManager;
    final GridLayoutManager.SpanSizeLookup lookup;
    final AdapterWrapper wrapper;

    GridSpanSizeLookup(AdapterWrapper adapterWrapper, GridLayoutManager gridLayoutManager2, GridLayoutManager.SpanSizeLookup lookup2) {
        this.wrapper = adapterWrapper;
        this.gridLayoutManager = gridLayoutManager2;
        this.lookup = lookup2;
    }

    @Override
    public int getSpanSize(int i) {
        if (this.wrapper.isFullSpanPosition(i)) {
            return this.gridLayoutManager.getSpanCount();
        }
        GridLayoutManager.SpanSizeLookup lookup2 = this.lookup;
        // With no inner lookup, every other item takes one span.
        return lookup2 != null ? lookup2.getSpanSize(i) : 1;
    }
}
