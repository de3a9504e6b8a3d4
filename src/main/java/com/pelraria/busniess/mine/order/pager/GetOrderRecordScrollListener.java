/*
 * Scroll listener that GetOrderRecordPager attaches to its list. It keeps the pager reference and
 * hands every scroll state change to the base OnScrollListener.
 */
package com.pelraria.busniess.mine.order.pager;

import androidx.recyclerview.widget.RecyclerView;

class GetOrderRecordScrollListener extends RecyclerView.OnScrollListener {
    final GetOrderRecordPager pager;

    GetOrderRecordScrollListener(GetOrderRecordPager pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
