/*
 * Receives a named region together with its x, y, width and height.
 */
package com.xyz.qingtian.svgaplayer;

public interface RegionListener {
    void onRegion(String region, int x, int y, int width, int height);
}
