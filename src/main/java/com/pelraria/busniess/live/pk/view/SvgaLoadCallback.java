/*
 * Plays a parsed SVGA animation in the PK view. On load it sets the item on playSvga and starts
 * it; a parse failure is ignored and leaves the view unchanged.
 */
package com.pelraria.busniess.live.pk.view;

import com.xyz.qingtian.svgaplayer.SVGAParser;
import com.xyz.qingtian.svgaplayer.SVGAVideoItem;

class SvgaLoadCallback implements SVGAParser.ParseCallback {
    final LivePkBaseView pkView;

    SvgaLoadCallback(LivePkBaseView view) {
        pkView = view;
    }

    @Override
    public void onLoaded(SVGAVideoItem item) {
        pkView.playSvga.setVideoItem(item);
        pkView.playSvga.startAnimation();
    }

    @Override
    public void onFailed(Exception e, String msg) {
    }
}
