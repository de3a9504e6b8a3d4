/*
 * Playback listener that playExpression puts on the view. When the single loop finishes, it stops
 * the view and forwards onFinish to the listener, if there is one; start, pause and frame events
 * are ignored.
 */
package com.pelraria.busniess.chatroom.utils;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.xyz.qingtian.svgaplayer.PlaybackListener;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

final class SvgaEndCallback implements PlaybackListener {

    final SVGAImageView view;
    final SeriesFaceManager.AnimationCallback listener;

    SvgaEndCallback(SVGAImageView view, SeriesFaceManager.AnimationCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        view.stopAnimation();
        // The listener is optional, so a null listener only stops the view.
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onFrame(int frame, double percentage) {

    }
}
