package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.xyz.qingtian.svgaplayer.b_2;

class AuctionEffectCallback2 implements b_2 {

    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionEffectCallback2(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a() {
        // The flag is cleared and the view hidden before the queue is polled. An empty queue
        // leaves the view hidden and no effect running.
        this.auctionLayout.effectPlaying = false;
        this.auctionLayout.effectSvgaView.a(true);
        this.auctionLayout.effectSvgaView.setVisibility(View.GONE);
        // play the next queued bid effect, if any
        AuctionEffect effect = this.auctionLayout.effectQueue.poll();
        if (effect != null) {
            this.auctionLayout.playBidEffect(effect.getBidHeadImg(), effect.getBidEffectUrl());
        }
    }

    @Override
    public void a(int frame, double percentage) {
    }
}
