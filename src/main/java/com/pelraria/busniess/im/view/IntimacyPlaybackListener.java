package com.pelraria.busniess.im.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGACallback;

/**
 * Playback callback for the intimacy level-up animation.
 */
class IntimacyPlaybackListener implements SVGACallback {
    final IntimacyLevelUpdateView view;

    IntimacyPlaybackListener(IntimacyLevelUpdateView view) {
        this.view = view;
    }

    @Override
    public void onFinished() {
        // Calls levelAnimView.stopAnimation() and then hides the whole update view. The other callbacks do
        // nothing.
        view.levelAnimView.stopAnimation();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }
}
