/*
 * Listens to call signals and acts only on the CHAT_WRITING action. When the signal's
 * fromInviteCode equals the current chat's id and typingParam is non-empty, the text is passed to
 * the chat layout's typing listener. Ring start and ring end are ignored.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

/**
 * 一对一会话对方正在输入信令监听器，仅处理当前会话对方发来的输入中信令。
 */
class SingleChatTypingListener implements CallSignalListener {

    final SingleChatActivity activity;

    SingleChatTypingListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRingStart() {

    }

    @Override
    public void onSignalReceived(JSONObject signalingData, String action) {
        switch (action) {
            case "CHAT_WRITING":
                if (signalingData != null) {
                    try {
                        // Signals from another sender return early, so one chat never shows
                        // another chat's typing state. A signal with no fromInviteCode also
                        // returns early, since optString gives an empty string.
                        if (!TextUtils.equals(signalingData.optString("fromInviteCode"), activity.chatInfo.getId())) {
                            return;
                        }
                        String text = signalingData.optString("typingParam");
                        // An empty or missing typingParam is dropped without touching the typing
                        // state.
                        if (!TextUtils.isEmpty(text)) {
                            activity.chatLayout.getTypingListener().onStateChanged(text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRingEnd() {

    }
}
