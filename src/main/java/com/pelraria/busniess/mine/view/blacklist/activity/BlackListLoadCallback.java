package com.pelraria.busniess.mine.view.blacklist.activity;

import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BlackListListener;

import java.util.List;

class BlackListLoadCallback implements BlackListListener {
    final BlackListActivity activity;
    /**
     * True when the request restarted from page 1.
     */
    final boolean refresh;

    BlackListLoadCallback(BlackListActivity blackListActivity, boolean refresh) {
        this.activity = blackListActivity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(String message) {
        // On failure the page counter stays unchanged, so the next load asks for the same page
        // again.
        UserErrorToaster.showErrorMessage(message);
        if (this.refresh) {
            this.activity.recyclerView.refreshComplete();
        }
        this.activity.recyclerView.setNoMore(false);
        this.activity.updateEmptyView();
    }

    @Override
    public void onSuccess(List<BlackInfoBean> list) {
        // noMore stays true only when an empty page came back.
        boolean noMore = true;
        // Only a page-1 result replaces the list, and later pages append. If page 1 comes back
        // empty, the list is left empty.
        if (this.activity.page == 1) {
            this.activity.blackList.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        if (list.size() > 0) {
            this.activity.blackList.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.page++;
            noMore = false;
        }
        if (this.refresh) {
            this.activity.recyclerView.refreshComplete();
        }
        this.activity.recyclerView.setNoMore(noMore);
        this.activity.updateEmptyView();
    }
}
