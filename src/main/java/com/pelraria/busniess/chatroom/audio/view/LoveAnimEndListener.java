/*
 * Runs at the end of each love animation. If another animation is queued, it plays that one.
 * Otherwise it hides the view, clears the playing flag, and moves the layout to stage 5,
 * refreshing the compere, pairs and status button.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.AudioLoveAnimInfo;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class LoveAnimEndListener implements SVGACallback {
    final AudioSeatsLayoutLove layout;

    LoveAnimEndListener(AudioSeatsLayoutLove love) {
        this.layout = love;
    }

    @Override
    public void onFinished() {
        layout.loveAnimView.stopAnimation();
        AudioLoveAnimInfo nextBean = layout.animQueue.poll();
        if (nextBean != null) {
            layout.playAnimInfo(nextBean);
            // Returning here leaves stage and animPlaying unchanged until the queue is drained.
            return;
        }
        layout.loveAnimView.setVisibility(View.GONE);
        layout.animPlaying = false;
        layout.stage = 5;
        layout.updateCompereStage();
        layout.updatePairsStage();
        layout.updateStatusButton(0);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
