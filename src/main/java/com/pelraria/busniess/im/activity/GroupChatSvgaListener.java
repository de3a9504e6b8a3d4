/*
 * Listens to an SVGA playback in the group chat. When playback starts, it stops the airdrop SVGA
 * view with stopAnimation(true), hides it and clears airdropsPlaying. The pause, finish and frame
 * callbacks do nothing.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

/**
 * 群聊SVGA播放监听器。
 */
class GroupChatSvgaListener implements PlaybackListener {
    final GroupChatActivity activity;

    GroupChatSvgaListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.airdropsSvgaView.stopAnimation(true);
        activity.airdropsSvgaView.setVisibility(View.GONE);
        activity.airdropsPlaying = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFrame(int i, double v) {
    }
}
