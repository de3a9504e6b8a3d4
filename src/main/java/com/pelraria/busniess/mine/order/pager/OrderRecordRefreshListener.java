/*
 * Wires OrderRecordPager to its list's gestures. A refresh sets pageIndex to 1 and clears the
 * cursor so the list is replaced; load-more keeps both and appends.
 */
package com.pelraria.busniess.mine.order.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class OrderRecordRefreshListener implements XRecyclerView.LoadingListener {
    final OrderRecordPager pager;

    OrderRecordRefreshListener(OrderRecordPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.pageIndex = 1;
        pager.cursor = "";
        pager.loadOrders();
    }

    @Override
    public void onLoadMore() {
        pager.loadOrders();
    }
}
