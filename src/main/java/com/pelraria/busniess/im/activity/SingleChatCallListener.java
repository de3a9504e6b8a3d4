/*
 * When the input bar asks for a video call, hands the chat's account id and name to
 * VideoChatHelper to show its dialog.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.common.drawable.ClickThrottle;

class SingleChatCallListener implements CustomInputLayout.CallVideoListener {
    final SingleChatActivity it;

    SingleChatCallListener(SingleChatActivity singleChatActivity) {
        this.it = singleChatActivity;
    }

    @Override
    public void onCallVideo() {
        // A click that ClickThrottle refuses does nothing, so a rapid second tap opens no second
        // dialog.
        if (ClickThrottle.canClickPrimary()) {
            VideoChatHelper.showNoNetOrCallDialog(this.it, this.it.chatInfo.getAccId(), this.it.chatInfo.getChatName());
        }
    }
}
