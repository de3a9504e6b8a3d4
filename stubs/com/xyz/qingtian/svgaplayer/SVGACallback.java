package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SVGACallback): {@link b_2} with the step as onStep. */
public interface SVGACallback extends b_2 {
    default void onStep(int frame, double percentage) {
    }

    @Override
    default void a(int frame, double percentage) {
        onStep(frame, percentage);
    }
}
