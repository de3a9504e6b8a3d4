/*
 * Receives a loaded gift animation and hands it to the view to apply images, along with the gift,
 * sender and receiver from the captured message. A load failure only clears the view's playing
 * flag.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class BigGiftShowCallback implements RequestCallback<SVGAVideoEntity> {
    final GiftMessageBean bean;
    private final BigGiftView view;

    BigGiftShowCallback(BigGiftView view, GiftMessageBean bean) {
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
