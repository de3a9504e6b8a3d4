/*
 * Merges one page of group member search results into the activity's list and toggles the empty
 * view.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.im.callback2.GroupMemberCallback;

import java.util.List;

class SearchGroupMemberLoadListener implements GroupMemberCallback {

    final SearchGroupMemberActivity activity;

    SearchGroupMemberLoadListener(SearchGroupMemberActivity searchGroupMemberActivity) {
        this.activity = searchGroupMemberActivity;
    }

    @Override // com.pelraria.im.callback2.GroupMemberCallback
    public void onGroupMembers(boolean success, List<GroupMemberBean> result, String search) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        this.activity.recyclerView.loadMoreComplete();
        if (success && result.size() > 0) {
            // An empty keyword means a new search, so the old members are cleared; otherwise the
            // page is appended, e.g. a load-more page is added after the first.
            if (TextUtils.isEmpty(this.activity.keyword)) {
                this.activity.members.clear();
            }
            // Stores the returned search value, which makes the next page append rather than
            // replace.
            this.activity.keyword = search;
            this.activity.members.addAll(result);
            this.activity.memberAdapter.notifyDataSetChanged();
        }
        // Runs on failure too, so a failed new search keeps earlier members visible and hides the
        // empty view.
        if (this.activity.members.size() > 0) {
            this.activity.emptyView.setVisibility(View.GONE);
        } else {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
