/*
 * Handles the reply to a close-friends page request for CloseFriendsPager: it merges the returned
 * page into the pager's list, then either advances or stops paging, and after each reply it ends
 * the pager's loading indicators.
 */
package com.pelraria.busniess.friends.closefriends;

import com.pelraria.friends.listener.CloseFriendListener;
import com.pelraria.busniess.friends.bean.CloseFriendBean;

import java.util.List;

class CloseFriendsDataCallback implements CloseFriendListener {
    final CloseFriendsPager pager;

    CloseFriendsDataCallback(CloseFriendsPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(List<CloseFriendBean> list, boolean isHasmore) {
        if (isHasmore) {
            // Page 1 means a refresh, so existing rows are cleared before the new ones go in;
            // later pages are appended to what is already shown.
            if (pager.page == 1) {
                pager.beans.clear();
            }
            pager.beans.addAll(list);
            pager.adapter.notifyDataSetChanged();
            pager.nextPage();
        } else {
            pager.disableLoadMore();
        }
        pager.updateEmptyView();
    }
}
