/*
 * Handles the same way as the show callback: the loaded animation is given the gift entity and
 * both users' info from the captured message for image setup. Any error only resets the playing
 * flag, without reporting or dequeuing.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class BigGiftShowFallbackCallback implements RequestCallback<SVGAVideoEntity> {
    final GiftMessageBean bean;
    private final BigGiftView view;

    BigGiftShowFallbackCallback(BigGiftView view, GiftMessageBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SVGAVideoEntity item) {
        this.view.applyGiftImages(this.bean.getGiftEntity(), this.bean.getSendUserInfo(), this.bean.getReceiveUserInfo(), item);
    }

    @Override
    public void onError(int code, String msg) {
        this.view.playing = false;
    }
}
