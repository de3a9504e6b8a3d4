package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.pelraria.busniess.chatroom.manager.AuctionApi;

/**
 * AuctionEffectCallback 持有 Auction1PriceListener 引用（用于访问 auction 字段）。
 * 成功时构造出价特效：暂停时加入队列，否则直接播放。
 */
class AuctionEffectCallback implements AuctionApi.AuctionSuccessListener {

    final Auction1PriceListener priceListener;

    AuctionEffectCallback(Auction1PriceListener priceListener) {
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
        // and url are passed on to play now.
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
