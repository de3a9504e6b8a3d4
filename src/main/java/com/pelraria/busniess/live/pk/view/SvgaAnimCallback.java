package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

class SvgaAnimCallback implements PlaybackListener {
    final LivePkBaseView pkView;

    SvgaAnimCallback(LivePkBaseView view) {
        pkView = view;
    }

    /**
     * When playback finishes, clears the view's callback and hides playSvga. The
     * other playback events are ignored.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFrame(int frame, double percentage) {
    }

    @Override
    public void onFinished() {
        pkView.playSvga.setCallback(null);
        pkView.playSvga.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
    }
}
