package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (no animation is rendered here): written from the app's callers. */
public class SVGACache {
}
