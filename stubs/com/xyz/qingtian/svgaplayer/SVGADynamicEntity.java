package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SVGADynamicEntity); see {@link BitmapLoadCallback}. */
public class SVGADynamicEntity extends BitmapLoadCallback {
}
