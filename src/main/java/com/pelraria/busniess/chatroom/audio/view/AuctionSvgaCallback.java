/*
 * Plays a downloaded SVGA bid effect on the auction layout with the bidder's head image swapped
 * in. If loading fails, it clears effectPlaying instead.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;

class AuctionSvgaCallback implements RequestCallback<SVGAVideoEntity> {
    final AudioSeatsLayoutMasterAuction auctionLayout;
    /**
     * Image source handed to the dynamic entity under the "head" key.
     */
    final String headUrl;

    AuctionSvgaCallback(AudioSeatsLayoutMasterAuction auction, String headUrl) {
        this.auctionLayout = auction;
        this.headUrl = headUrl;
    }

    @Override
    public void onSuccess(SVGAVideoEntity videoItem) {
        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
        // The key "head" must match an image slot in the SVGA file for this picture to replace it.
        dynamicItem.setDynamicImage(this.headUrl, "head");
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
        // The drawable is set before startAnimation, so the animation runs with the replaced head
        // image.
        this.auctionLayout.effectSvgaView.setImageDrawable(drawable);
        this.auctionLayout.effectSvgaView.startAnimation();
    }

    @Override
    public void onError(int code, String message) {
        // On failure, only effectPlaying is cleared. Unlike AuctionEffectCallback2, the queue
        // is not polled here.
        this.auctionLayout.effectPlaying = false;
    }

}
