/*
 * Runs when a bid effect animation ends. It clears the playing flag, hides effectView, and starts
 * the next queued effect, so queued bid effects play one after another.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class AuctionEffectEndListener implements SVGACallback {
    final AudioSeatsLayoutRelationAuction layout;

    AuctionEffectEndListener(AudioSeatsLayoutRelationAuction audioAuction) {
        this.layout = audioAuction;
    }

    @Override
    public void onFinished() {
        layout.effectPlaying = false;
        layout.effectView.stopAnimation(true);
        layout.effectView.setVisibility(View.GONE);
        // poll returns null on an empty queue, and the view then stays hidden until another effect
        // is played.
        AuctionEffect auctionJson = layout.effectQueue.poll();
        if (auctionJson != null) {
            layout.playBidEffect(auctionJson.getBidHeadImg(), auctionJson.getBidEffectUrl());
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
