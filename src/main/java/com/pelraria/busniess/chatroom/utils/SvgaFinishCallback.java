/*
 * Playback listener that playUrlAnimation puts on the view. When playback finishes, it stops the
 * view and forwards onFinish to the listener, if there is one; start, pause and frame events are
 * ignored.
 */
package com.pelraria.busniess.chatroom.utils;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.xyz.qingtian.svgaplayer.PlaybackListener;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

final class SvgaFinishCallback implements PlaybackListener {

    final SVGAImageView view;
    final SeriesFaceManager.AnimationCallback listener;

    SvgaFinishCallback(SVGAImageView view, SeriesFaceManager.AnimationCallback listener) {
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
