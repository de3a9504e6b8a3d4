package com.xyz.qingtian.svgaplayer;

import android.text.StaticLayout;
import android.text.TextPaint;

/** Stand-in for the SVGA animation player core (SVGADynamicEntity); see {@link BitmapLoadCallback}. */
public class SVGADynamicEntity extends BitmapLoadCallback {

    public void setDynamicText(StaticLayout layout, String key) {
        setDynamicText(layout.getText().toString(), new TextPaint(layout.getPaint()), key);
    }
}
