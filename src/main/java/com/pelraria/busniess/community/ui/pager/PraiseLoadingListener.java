/*
 * Drives paging for DynamicMsgPraisePager: a refresh resets page to 1 and fetches again, and a
 * load-more fetches the current page while it is within the cap.
 */
package com.pelraria.busniess.community.ui.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class PraiseLoadingListener implements XRecyclerView.LoadingListener {

    final DynamicMsgPraisePager pager;

    PraiseLoadingListener(DynamicMsgPraisePager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.page = 1;
        pager.getMessageInfo();
    }

    @Override
    public void onLoadMore() {
        // Pages hold 50 messages; loading stops after 200.
        if (pager.page * 50 <= 200) {
            pager.getMessageInfo();
        } else {
            // Example: page 5 gives 5 * 50 = 250 > 200, so the load-more spinner is ended and the
            // list is marked as having no more.
            pager.recyclerView3.loadMoreComplete();
            pager.recyclerView3.setNoMore(true);
        }
    }
}
