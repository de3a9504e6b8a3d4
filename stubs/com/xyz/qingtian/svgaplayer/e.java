package com.xyz.qingtian.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Stand-in for the SVGA animation player core (dynamic entity, obfuscated name); see {@link BitmapLoadCallback}. */
public class e extends BitmapLoadCallback {

    public void a(Bitmap bitmap, String key) {
        setDynamicImage(bitmap, key);
    }

    public void a(String url, String key) {
        setDynamicImage(url, key);
    }

    public void a(StaticLayout layout, String key) {
        setDynamicText(layout.getText().toString(), new TextPaint(layout.getPaint()), key);
    }
}
