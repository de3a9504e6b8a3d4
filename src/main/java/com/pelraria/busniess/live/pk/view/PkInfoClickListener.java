/*
 * Follows the PK opponent named in the room's current live info when the view is clicked. The
 * click is tracked first.
 */
package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;

class PkInfoClickListener implements View.OnClickListener {

    final LivePkBaseView pkView;

    PkInfoClickListener(LivePkBaseView view) {
        pkView = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Loading is shown before the checks. The follow call runs only when the live info, its PK
        // info and the opponent are all present.
        pkView.showLoading();
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null && liveInfo.getLivePkInfo() != null && liveInfo.getLivePkInfo().getOpponentInfo() != null) {
            pkView.followUser(liveInfo.getLivePkInfo().getOpponentInfo().getUserId());
        }
    }
}
