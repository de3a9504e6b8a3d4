/*
 * When an animated WebP in a message finishes playing, sets the message's customInt to 1 and
 * removes its id from the holder's animatedKeys. The failure and ready callbacks do nothing.
 */
package com.pelraria.busniess.im.layout.holder;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class MessageImageLoadListener implements WebpLoadCallback {
    final CustomMessageImageHolder holder;
    final MessageInfo message;

    MessageImageLoadListener(CustomMessageImageHolder customMessageImageHolder, MessageInfo messageInfo) {
        this.holder = customMessageImageHolder;
        this.message = messageInfo;
    }

    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {
        this.message.setCustomInt(1);
        this.holder.animatedKeys.remove(this.message.getMsgId());
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onReady() {
    }
}
