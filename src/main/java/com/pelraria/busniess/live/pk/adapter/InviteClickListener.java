/*
 * Starts a PK invite for one team row through PkManager. It also arms the adapter's shared
 * failHandler as a timeout, which InviteResultCallback cancels once a result comes back.
 */
package com.pelraria.busniess.live.pk.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.PkManager;

class InviteClickListener implements View.OnClickListener {
    final LivePkFriendAdapter adapter;
    final PkTeamInfo  team;

    InviteClickListener(LivePkFriendAdapter adapter, PkTeamInfo  team) {
        this.adapter = adapter;
        this.team = team;

    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        PkManager.getInstance().invitePk(team, new InviteResultCallback(this));
        // shows the failure toast unless a result arrives within 2 seconds
        adapter.failHandler.removeCallbacksAndMessages(null);
        adapter.failHandler.sendEmptyMessageDelayed(0, 2000);
    }
}
