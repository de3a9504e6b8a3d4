/*
 * Sends a PK invite for one candidate row. It copies the candidate's channel fields into a new
 * PkTeamInfo, passes it to PkManager with the adapter's roomId and a PkInviteCallback, and then
 * starts the adapter's failure timer.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;
import com.pelraria.busniess.live.bean.PkTeamInfo;

class PkInviteClickListener implements View.OnClickListener {
    final AudioPkFamilyAdapter adapter;
    final RtcChannelInfo bean;

    PkInviteClickListener(AudioPkFamilyAdapter adapter, RtcChannelInfo bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        PkTeamInfo request = new PkTeamInfo();
        // The channel id becomes the team name, the channel token the owner id, and the channel
        // key the avatar URL.
        request.setName(bean.getChannelId());
        request.setOwnerId(bean.getChannelToken());
        request.setAvatarUrl(bean.getChannelKey());
        PkManager.getInstance().invitePkWithPositions(
                adapter.roomId, request, new PkInviteCallback(this, request)
        );
        // Shows the invite failure toast unless a result arrives within two seconds
        adapter.handler.removeCallbacksAndMessages(null);
        // Because any earlier message was removed just before, repeated taps restart the
        // two-second wait instead of queueing several failure toasts.
        adapter.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
