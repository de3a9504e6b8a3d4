/*
 * Applies one page of online users to LiveOnlineUserPager. A non-empty page is appended and keeps
 * load-more enabled, while an empty page ends paging. The returned cursor and the empty view are
 * updated on every call.
 */
package com.pelraria.busniess.live.dialog.page;

import android.view.View;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.OnlineUserListCallback;
import com.xyz.qingtian.R;

import java.util.List;

class OnlineUserCallback implements OnlineUserListCallback {
    final LiveOnlineUserPager pager;

    OnlineUserCallback(LiveOnlineUserPager liveOnlineUserPager) {
        this.pager = liveOnlineUserPager;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onLoaded(String pageStr, List<LiveUserInfoBean> userList, LiveUserInfoBean selfInfo) {
        if (userList == null || userList.size() <= 0) {
            // the online list is capped at 100 entries
            if (this.pager.userList.size() >= 100) {
                this.pager.recyclerView.setFootViewText("", this.pager.getContext().getString(R.string.live_str_online_user_max));
                this.pager.recyclerView.setNoMore(true);
            } else {
                this.pager.recyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            this.pager.userList.addAll(userList);
            this.pager.adapter.notifyDataSetChanged();
            this.pager.recyclerView.setLoadingMoreEnabled(true);
            this.pager.recyclerView.loadMoreComplete();
        }
        // Stored even for an empty page, so loadUsers always sends the newest cursor.
        this.pager.pageStr = pageStr;
        if (this.pager.userList.size() == 0) {
            this.pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.pager.emptyView.setVisibility(View.GONE);
        }
    }
}
