package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.pelraria.busniess.chatroom.manager.AuctionApi;

/**
 * MasterAuctionEffectCallback 持有 MasterPriceListener 引用，作为签约弹框的 AuctionSuccessListener。
 */
class MasterAuctionEffectCallback implements AuctionApi.AuctionSuccessListener {

    final MasterPriceListener priceListener;

    MasterAuctionEffectCallback(MasterPriceListener priceListener) {
        this.priceListener = priceListener;
    }

    @Override
    public void onSuccess(String url) {
        AuctionEffect effect = new AuctionEffect();
        // The bidder fields come from the local account, so this effect always shows the current
        // user as the bidder.
        effect.setLastBidAccId(AccountManager.getInstance(priceListener.auction.getContext()).getAccid());
        effect.setBidHeadImg(AccountManager.getInstance(priceListener.auction.getContext()).getHeadImg());
        effect.setBidEffectUrl(url);
        // While an effect plays, the whole effect, accId included, is queued. Otherwise only the head image
        // and url are played now.
        if (priceListener.auction.effectPlaying) {
            priceListener.auction.effectQueue.add(effect);
        } else {
            priceListener.auction.playBidEffect(effect.getBidHeadImg(), effect.getBidEffectUrl());
        }
    }

    @Override
    public void onError(String code, String msg) {
    }
}
