/*
 * Handles a tap on a row's remove control. For a BlackInfoBean item it calls
 * FriendsApi.removeFriend with the item's accid and no result listener. It then drops the row from
 * the local list at once, without waiting for a reply.
 */
package com.pelraria.busniess.mine.view.blacklist.activity;

import android.view.View;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.friends.listener.VoidResultListener;
import com.pelraria.headframe.listener.ItemClickListener;

class RemoveItemListener implements ItemClickListener {
    final BlackListActivity activity;

    RemoveItemListener(BlackListActivity blackListActivity) {
        this.activity = blackListActivity;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Any other item type is ignored.
        if (item instanceof BlackInfoBean) {
            FriendsApi.removeFriend(((BlackInfoBean) item).getAccid(), (VoidResultListener) null);
            // position was captured when the row was bound, and it indexes blackList
            // directly.
            this.activity.blackList.remove(position);
            this.activity.adapter.notifyDataSetChanged();
            // This call makes the empty view appear once the last row has been removed.
            this.activity.updateEmptyView();
        }
    }
}
