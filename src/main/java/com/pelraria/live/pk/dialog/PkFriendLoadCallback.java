/*
 * Applies the result of a friend-list fetch to PkFriendDialog: it updates the list, adapter, empty
 * view and description, and ends the list's refresh state on both success and failure.
 */
package com.pelraria.live.pk.dialog;

import android.view.View;

import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.chatroom.callback.ResultCallback;

import java.util.List;

class PkFriendLoadCallback implements ResultCallback<List<PkTeamInfo>> {

    final PkFriendDialog dialog;

    PkFriendLoadCallback(PkFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(List<PkTeamInfo> result) {
        // An empty result leaves earlier items in place. For example, with three items shown, an
        // empty reply keeps all three and hides the empty view.
        if (result.size() > 0) {
            dialog.friendList.clear();
            dialog.friendList.addAll(result);
            dialog.adapter.notifyDataSetChanged();
            // descView is shown only when the first item's type is 1.
            if (dialog.friendList.get(0).getItemType() != 1) {
                dialog.descView.setVisibility(View.GONE);
            } else {
                dialog.descView.setVisibility(View.VISIBLE);
            }
        }
        if (dialog.friendList.size() == 0) {
            dialog.emptyView.setVisibility(View.VISIBLE);
            dialog.descView.setVisibility(View.GONE);
        } else {
            dialog.emptyView.setVisibility(View.GONE);
        }
        dialog.recyclerView.refreshComplete();
    }

    @Override
    public void onFail(String error) {
        // A failure keeps the current items and only chooses between showing the empty view and
        // showing the list.
        if (dialog.friendList.size() == 0) {
            dialog.descView.setVisibility(View.GONE);
            dialog.emptyView.setVisibility(View.VISIBLE);
        }else {
            dialog.emptyView.setVisibility(View.GONE);
        }
        dialog.recyclerView.refreshComplete();
    }
}
