/*
 * Receives WebP animation events for a text message. When the animation ends, it sets the
 * message's custom int to 1 and removes the message id from the holder's animatedIds. Ready and
 * failure events do nothing.
 */
package com.pelraria.busniess.im.layout.holder;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class WebpImageCallback implements WebpLoadCallback {
    final CustomMessageTextHolder holder;
    final MessageInfo message;

    WebpImageCallback(CustomMessageTextHolder customMessageTextHolder, MessageInfo msg) {
        holder = customMessageTextHolder;
        message = msg;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        message.setCustomInt(1);
        // The flag goes on the message itself, while the id is removed from the collection the
        // holder keeps.
        holder.animatedIds.remove(message.getMsgId());
    }

    @Override
    public void onFailed() {
    }
}
