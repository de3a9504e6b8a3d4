/*
 * Receives the loaded SVGA item, gives it to the player and starts playback. A load error, or an
 * exception while starting, ends the animation at once, so the finish listener still runs.
 */
package com.pelraria.busniess.newyear;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoItem;

class SvgaLoadCallback implements RequestCallback<SVGAVideoItem> {
    final NewYearsAnimView animView;
    final OnAnimFinishListener listener;
    SvgaLoadCallback(NewYearsAnimView animView, OnAnimFinishListener listener) {
        this.animView = animView;
        this.listener = listener;
    }

    @Override
    public void onSuccess(SVGAVideoItem svgaVideoItem) {
        try {
            animView.svgaPlayView.setVideoItem(svgaVideoItem);
            animView.svgaPlayView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            animView.finishAnim(listener);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        animView.finishAnim(listener);
    }
}
