/*
 * Listens to the coin animation started by RedPacketOpenDialog's open button. Only the end of the
 * animation acts: it sends the packet id with the user's avatar and nickname. The dialog is passed
 * as the StatusListener, so it receives the result.
 */
package com.pelraria.redpacket.dialog;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.account.im.AccountManager;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.redpacket.api.RedPacketApi;

class RedPacketGifCallback implements WebpLoadCallback {

    final RedPacketOpenDialog dialog;

    RedPacketGifCallback(RedPacketOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {

        RedPacketApi.updateRedPacketUser(dialog.packetId, AccountManager.getInstance(dialog.activity).getHeadImg(),
                AccountManager.getInstance(dialog.activity).getNickName(), dialog);
    }
}
