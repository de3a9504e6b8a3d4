package com.xyz.qingtian.svgaplayer;

/**
 * Stand-in for the SVGA animation player core (playback callback, obfuscated name): a() finished,
 * a(frame, percentage) a step, onPause() paused; b() and c() are not sent by this stand-in. It is
 * a {@link PlaybackListener}, so the view reports to it through that interface.
 */
public interface b_2 extends PlaybackListener {
    default void a() {
    }

    default void b() {
    }

    default void c() {
    }

    default void a(int frame, double percentage) {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onStart() {
    }

    @Override
    default void onFrame(int position, double percentage) {
        a(position, percentage);
    }

    @Override
    default void onFinished() {
        a();
    }
}
