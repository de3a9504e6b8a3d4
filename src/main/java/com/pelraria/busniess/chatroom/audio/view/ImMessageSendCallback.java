/*
 * After an IM message is sent successfully, forwards the stored JSON payload together with the
 * live info through LiveMessageHelper.sendMikeTokens. Send errors are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.im.group.LiveMessageHelper;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONObject;

class ImMessageSendCallback implements TIMValueCallBack<TIMMessage> {
    final PkEventListener wrapper;
    final JSONObject payload;
    final LiveInfo info;

    ImMessageSendCallback(PkEventListener wrapper, JSONObject payload, LiveInfo info) {
        this.wrapper = wrapper;
        this.payload = payload;
        this.info = info;
    }

    @Override
    public void onSuccess(TIMMessage message) {
        // A null payload means there is nothing extra to send, so success then has no further
        // effect.
        if (this.payload != null) {
            LiveMessageHelper.sendMikeTokens(this.info, this.payload);
        }

    }

    @Override
    public void onError(int code, String message) {
    }

}
