/*
 * Merges one page of group blind boxes into GroupBlindBoxListActivity and updates its refresh and
 * load-more state.
 */
package com.pelraria.busniess.gift.activity;

import com.pelraria.busniess.blindbox.callback.GroupBlindBoxItemsListener;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;

import java.util.List;

class GroupBlindBoxLoadCallback implements GroupBlindBoxItemsListener {
    final GroupBlindBoxListActivity activity;
    final boolean refresh;

    GroupBlindBoxLoadCallback(GroupBlindBoxListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onItemsLoaded(List<GroupBlindBoxItemBean> list) {
        boolean noMore = true;
        // Rows arrive only with a non-empty page: page 1 replaces items, later pages append, and
        // pageIndex advances, so page 2 with 20 rows leaves it at 3. An empty page keeps both
        // items and pageIndex and sets no more.
        if (list.size() > 0) {
            if (activity.pageIndex == 1) {
                activity.items.clear();
            }
            activity.items.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.pageIndex++;
            noMore = false;
        }
        if (refresh) {
            activity.recyclerView.refreshComplete();
        }
        activity.recyclerView.setNoMore(noMore);
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(String msg) {
        // Loading state is reset and the empty view updated; the list and pageIndex are kept.
        if (refresh) {
            activity.recyclerView.refreshComplete();
        }
        // Load-more stays enabled, so a later load-more asks for the same page again.
        activity.recyclerView.setNoMore(false);
        activity.updateEmptyView();
    }
}
