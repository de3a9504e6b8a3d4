package com.xyz.qingtian.svgaplayer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the SVGA animation player core (dynamic entity): the images and texts the app puts
 * into an animation by key. An image given by URL is fetched (UrlBitmapFetcher) and kept once it
 * arrives. SVGADynamicEntity is the same under the name other callers use.
 */
public class BitmapLoadCallback {
    final Map<String, Bitmap> images = new LinkedHashMap<>();
    final Map<String, String> texts = new LinkedHashMap<>();
    final Map<String, TextPaint> textPaints = new LinkedHashMap<>();

    public void setDynamicImage(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }

    public void setDynamicImage(String url, String key) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new UrlBitmapFetcher(this, url, new Handler(Looper.getMainLooper()), key), "svga-image").start();
    }

    public void setDynamicText(String text, TextPaint paint, String key) {
        texts.put(key, text);
        textPaints.put(key, paint);
    }

    /** A fetched image for key arrived. */
    void onBitmapLoaded(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }
}
