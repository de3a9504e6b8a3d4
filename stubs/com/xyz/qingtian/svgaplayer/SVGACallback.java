package com.xyz.qingtian.svgaplayer;

/**
 * Stand-in for the SVGA animation player core (SVGACallback): onFinished() finished,
 * onStep(frame, percentage) a step, onPause() paused; onRepeat() is not sent by this stand-in. It
 * is a {@link PlaybackListener}, so the view reports to it through that interface.
 */
public interface SVGACallback extends PlaybackListener {
    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onStart() {
    }

    @Override
    default void onFrame(int position, double percentage) {
        onStep(position, percentage);
    }

    @Override
    default void onFinished() {
    }
}
