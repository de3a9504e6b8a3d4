/*
 * Parse callback for playUrlAnimation. It wraps the parsed item in a drawable, shows it on the
 * view, starts playback and then tells the listener that playback has started. Unlike
 * SvgaAnimCallback, it replaces no images, so the remote animation plays exactly as it was parsed.
 */
package com.pelraria.busniess.chatroom.utils;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.xyz.qingtian.svgaplayer.BitmapLoadCallback;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAParser;
import com.xyz.qingtian.svgaplayer.SVGAVideoItem;
import com.xyz.qingtian.svgaplayer.SvgaDrawable;

final class SvgaStartCallback implements SVGAParser.ParseCallback {

    final SVGAImageView view;
    final SeriesFaceManager.AnimationCallback listener;

    SvgaStartCallback(SVGAImageView view, SeriesFaceManager.AnimationCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onParsed(SVGAVideoItem videoItem) {
        // A fresh BitmapLoadCallback with no dynamic images leaves every image in the file as it
        // is.
        BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback();
        SvgaDrawable svgaDrawable = new SvgaDrawable(videoItem, bitmapLoadCallback);
        view.setImageDrawable(svgaDrawable);
        //开始播放
        view.startAnimation();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onParseError(Exception e, String cacheKey) {

    }
}
