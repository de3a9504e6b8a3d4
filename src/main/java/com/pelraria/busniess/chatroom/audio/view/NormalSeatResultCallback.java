/*
 * On completion, forwards warning code "0" to the normal layout's room bridge whatever the boolean
 * result is. Nothing happens when no bridge is set.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

/**
 * 普通语音房麦位结果回调
 */
class NormalSeatResultCallback implements CompleteCallback<Boolean> {

    final AudioSeatsLayoutNormal normalLayout;

    NormalSeatResultCallback(AudioSeatsLayoutNormal normalLayout) {
        this.normalLayout = normalLayout;
    }

    @Override
    public void onComplete(Boolean data) {
        if (normalLayout.roomBridge != null) {
            normalLayout.roomBridge.onWarning("0");
        }
    }
}
