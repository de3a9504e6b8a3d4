/*
 * Applies one page of blacklist members to FamilyChatBlackListActivity. A non-empty page replaces
 * the rows when lastId is empty and appends otherwise, then stores the new cursor. Refresh
 * requests end the pull indicator, and both outcomes update the empty view.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberListCallback;

import java.util.List;

class MemberListCallback implements FamilyMemberListCallback {
    final FamilyChatBlackListActivity activity;
    final boolean isRefresh;

    MemberListCallback(FamilyChatBlackListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onMembersLoaded(List<FamilyMemberInfo> list, String last) {
        // An empty page means no more data and leaves the rows and lastId unchanged.
        boolean hasNoMoreData = true;
        if (list.size() > 0) {
            // An empty lastId marks this as the first page, so old rows are dropped before the new
            // ones are added; later pages, with lastId set, append.
            if (TextUtils.isEmpty(activity.lastId)) {
                activity.members.clear();
            }

            activity.members.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.lastId = last;
            hasNoMoreData = false;
        }

        if (isRefresh) {
            activity.recyclerView.refreshComplete();
        }

        // On success the no-more flag follows the page, so a non-empty page re-enables load-more;
        // onFailure leaves the flag as it was.
        activity.recyclerView.setNoMore(hasNoMoreData);
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(String error) {
        UserErrorToaster.showErrorMessage(error);
        if (isRefresh) {
            activity.recyclerView.refreshComplete();
        }
        activity.updateEmptyView();
    }
}
