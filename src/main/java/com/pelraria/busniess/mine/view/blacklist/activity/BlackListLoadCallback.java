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

    BlackListLoadCallback(BlackListActivity blackListActivity, boolean z) {
        this.activity = blackListActivity;
        this.refresh = z;
    }

    @Override
    public void onFailure(String str) {
        // On failure the page counter stays unchanged, so the next load asks for the same page
        // again.
        UserErrorToaster.showErrorMessage(str);
        if (this.refresh) {
            this.activity.recyclerView.refreshComplete();
        }
        this.activity.recyclerView.setNoMore(false);
        this.activity.updateEmptyView();
    }

    @Override
    public void onSuccess(List<BlackInfoBean> list) {
        // z becomes the "no more" flag and stays true only when an empty page came back.
        boolean z = true;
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
            z = false;
        }
        if (this.refresh) {
            this.activity.recyclerView.refreshComplete();
        }
        this.activity.recyclerView.setNoMore(z);
        this.activity.updateEmptyView();
    }
}
