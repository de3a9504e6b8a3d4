package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveNavBean;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.report.sender.ViewReporter;

/**
 * Enter-button click in LiveNavDialog. liveType decides the target: audio types open the
 * audio chat room, open types the live room. Any other type opens nothing but still dismisses.
 * position is the value from mapTabToType.
 */
class NavItemClickListener implements View.OnClickListener {
    final LiveNavDialog navDialog;
    final String liveType;

    final LiveNavBean navBean;
    final int position;


    NavItemClickListener(LiveNavDialog liveNavDialog, String liveType, LiveNavBean liveNavBean, int position) {
        this.navDialog = liveNavDialog;
        this.liveType = liveType;
        this.navBean = liveNavBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        ViewReporter.reportDetailed("95", 1, null, null, null);
        if (LiveTypeUtils.isAudioType(liveType)) {
            ChatRoomAudioActivity.start(navDialog.activity, navBean.getLiveId(), position, "9");
        } else if (LiveTypeUtils.isOpenType(liveType)) {
            LiveRoomLauncher.launch(navDialog.activity, navBean.getLiveId(), navBean.getLiveImg(), position, "9");
        }
        // Dismiss is skipped while the host activity is finishing.
        if (!navDialog.activity.isFinishing()) {
            navDialog.dismiss();
        }
    }
}
