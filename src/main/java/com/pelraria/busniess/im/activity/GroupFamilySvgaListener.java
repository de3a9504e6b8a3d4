/*
 * In the family chat, starting a playback with this listener stops the airdrop SVGA view with
 * stopAnimation(true), hides it and resets airdropsPlaying to false. Pause, finish and frame
 * events are ignored.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

/**
 * 群家族SVGA播放监听器。
 */
class GroupFamilySvgaListener implements PlaybackListener {
    final GroupFamilyChatActivity activity;

    GroupFamilySvgaListener(GroupFamilyChatActivity activity) {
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
