/*
 * WebP load callback for a text message. The ready and failure callbacks do nothing. When the
 * animation ends, it sets the message's customInt to 1, so later reads of that MessageInfo see the
 * value 1.
 */
package com.pelraria.busniess.chat.holder;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class MessageImageListener implements WebpLoadCallback {
    final ChatTextMsgHolder holder;
    final MessageInfo message;

    MessageImageListener(ChatTextMsgHolder chatTextMsgHolder, MessageInfo messageInfo) {
        holder = chatTextMsgHolder;
        message = messageInfo;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAnimationEnd(final WebpDrawable webpDrawable) {
        message.setCustomInt(1);
    }
}
