/*
 * Passes an online-user list result on to a LiveRankView. On load it sets the rank list, loads the
 * noble user's avatar and shows the noble layout. Errors are ignored.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.OnlineUserListCallback;

import java.util.List;

class LiveRankDataListener implements OnlineUserListCallback {
    final LiveRankView rankView;

    LiveRankDataListener(LiveRankView view) {
        this.rankView = view;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onLoaded(String type, List<LiveUserInfoBean> list, LiveUserInfoBean nobleUserInfoBean) {
        rankView.setRankList(list);
        rankView.loadNobleAvatar(nobleUserInfoBean);
        rankView.nobleLayout.setVisibility(View.VISIBLE);
    }
}
