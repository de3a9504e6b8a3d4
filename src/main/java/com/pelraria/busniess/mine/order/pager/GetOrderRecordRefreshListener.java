/*
 * Forwards the list's gestures to GetOrderRecordPager. Refresh resets pageIndex to 1 and empties
 * the cursor so the response replaces the list; load-more keeps both and appends.
 */
package com.pelraria.busniess.mine.order.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class GetOrderRecordRefreshListener implements XRecyclerView.LoadingListener {
    final GetOrderRecordPager pager;

    GetOrderRecordRefreshListener(GetOrderRecordPager pager) {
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
