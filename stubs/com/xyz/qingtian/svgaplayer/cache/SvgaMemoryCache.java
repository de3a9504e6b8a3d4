package com.xyz.qingtian.svgaplayer.cache;

/** Stand-in for the SVGA animation player core (no animation is rendered here): written from the app's callers. */
public class SvgaMemoryCache {
}
