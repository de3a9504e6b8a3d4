package com.pelraria.busniess.nativeh5.view.activity;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGACallback;

/**
 * {@link SVGACallback} that stops and hides the svga view.
 */
class SvgaCallback implements SVGACallback {
    final CommonH5Activity activity;

    SvgaCallback(CommonH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    /**
     * Hides the view after calling stopAnimation() on it. The next playSvga reuses the view and makes it
     * visible again.
     */
    @Override
    public void onFinished() {
        if (activity.loadingSvga != null) {
            activity.loadingSvga.stopAnimation();
            activity.loadingSvga.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int i, double v) {
    }
}
