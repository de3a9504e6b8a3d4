/*
 * Receives a loaded gift animation and passes it, with the captured message, to the view to fill
 * in user names. On failure it only clears the playing flag, so the queue is not advanced here.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class BigGiftResourceCallback implements RequestCallback<SVGAVideoEntity> {
    final GiftMessageBean bean;
    private final BigGiftView view;

    BigGiftResourceCallback(BigGiftView view, GiftMessageBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(SVGAVideoEntity item) {
        this.view.applyUserNames(bean, item);
    }

    @Override
    public void onError(int code, String msg) {
        this.view.playing = false;
    }
}
