/*
 * Receives a page of CP users and merges it into the activity's list, adapter and empty view,
 * recording the returned userId on the activity.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.game.api.CpUserListCallback;

import java.util.List;

class CpUserListLoadCallback implements CpUserListCallback {
    final CpUserListActivity activity;

    CpUserListLoadCallback(CpUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUsers(String userId, List<CpUserInfo> users) {
        activity.userId = userId;
        // Page 1 replaces the list: it clears the old users, makes the first new user the
        // selection and logs it to the cp_page screen log, and restarts the matchType count at 0.
        if (activity.pageIndex == 1) {
            activity.users.clear();
            activity.selectedUser = users.size() > 0 ? users.get(0) : null;
            activity.matchType = 0;
            if (activity.selectedUser != null) {
                ScreenLogManager.getInstance("cp_page").addAndUpload(activity.selectedUser);
            }
        }
        // matchType becomes the total number of users loaded across pages, e.g. 20 on page 1 plus
        // 15 on page 2 gives 35, and the swipe callback compares selectedIndex against it to
        // decide when to load more.
        activity.matchType += users.size();
        activity.users.addAll(users);
        activity.adapter.notifyDataSetChanged();
        if (activity.pageIndex == 1 && activity.users.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setEmptyText("没有更多数据");
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
