/*
 * Single-method listener that is handed one text string.
 */
package com.xyz.qingtian.svgaplayer;

public interface TextListener {
    public void onText(String text);
}
