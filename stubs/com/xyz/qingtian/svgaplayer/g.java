package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (dynamic entity, obfuscated name); see {@link BitmapLoadCallback}. */
public class g extends e {
}
