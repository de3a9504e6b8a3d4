/*
 * Reacts to the end of a bid-effect SVGA animation on the auction layout. It clears effectPlaying,
 * stops and hides the view, then starts the next effect taken from effectQueue, so queued effects
 * play one after another.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class AuctionEffectCallback2 implements SVGACallback {

    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionEffectCallback2(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onFinished() {
        this.auctionLayout.effectPlaying = false;
        this.auctionLayout.effectSvgaView.stopAnimation(true);
        this.auctionLayout.effectSvgaView.setVisibility(View.GONE);
        // play the next queued bid effect, if any
        AuctionEffect effect = this.auctionLayout.effectQueue.poll();
        // poll returns null when the queue is empty, which ends the chain until a new effect is
        // requested.
        if (effect != null) {
            this.auctionLayout.playBidEffect(effect.getBidHeadImg(), effect.getBidEffectUrl());
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
