/*
 * Receives a loaded SVGA animation, binds the avatar image URL to it, and plays it in the auction
 * layout's effectView. A load error leaves the view unchanged.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class AuctionAvatarSvgaCallback implements RequestCallback<SVGAVideoEntity> {
    final AudioSeatsLayoutRelationAuction layout;
    final String avatarUrl;

    AuctionAvatarSvgaCallback(AudioSeatsLayoutRelationAuction audioAuction, String s) {
        this.layout = audioAuction;
        this.avatarUrl = s;
    }

    @Override
    public void onSuccess(SVGAVideoEntity item) {
        SVGADynamicEntity load = new SVGADynamicEntity();
        // The key "head" names the image inside the animation that the avatar URL replaces.
        load.setDynamicImage(avatarUrl, "head");
        SVGADrawable drawable = new SVGADrawable(item, load);
        // The drawable pairs the parsed animation with the dynamic entity, so the avatar appears
        // while it plays.
        layout.effectView.setImageDrawable(drawable);
        layout.effectView.startAnimation();
    }

    /**
     * Load errors are ignored, and effectView is left unchanged.
     */
    @Override
    public void onError(int code, String msg) {
    }
}
