/*
 * Scroll listener attached to OrderRecordPager's list. It holds the pager and passes each scroll
 * state change to the base OnScrollListener.
 */
package com.pelraria.busniess.mine.order.pager;

import androidx.recyclerview.widget.RecyclerView;

class OrderRecordScrollListener extends RecyclerView.OnScrollListener {
    final OrderRecordPager pager;

    OrderRecordScrollListener(OrderRecordPager pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
