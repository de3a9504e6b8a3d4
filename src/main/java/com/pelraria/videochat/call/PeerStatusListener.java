/*
 * Listens for peer status signals on the long connection. OTHER_SIDE_OK ends the online-check
 * retry loop and moves on to the receiver online check. USER_HANG_UP resets the call only when its
 * channelId matches the current call, and just detaches the online listener when no call is
 * active. Other signals and the ring callbacks are ignored.
 */
package com.pelraria.videochat.call;

import android.text.TextUtils;

import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

/** 对方状态监听：收到对方在线/挂断信号 */
class PeerStatusListener implements CallSignalListener {
    final VideoChatManager controller;

    PeerStatusListener(VideoChatManager manager) {
        this.controller = manager;
    }

    @Override
    public void onSignalReceived(JSONObject jSONObject, String signal) {
        int i;
        // Hash prefilter plus equals maps OTHER_SIDE_OK to 0, USER_HANG_UP to 1, and anything else
        // to -1.
        switch (signal.hashCode()) {
            case -1972878475:
                if (signal.equals("OTHER_SIDE_OK")) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 176232724:
                if (signal.equals("USER_HANG_UP")) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        if (i != 0) {
            if (i == 1) {
                if (controller.chatParam != null) {
                    // A null payload compares as an empty channelId, so a hang-up without a
                    // payload only matches a call whose channel id is also empty.
                    String channelId = jSONObject != null ? jSONObject.optString("channelId") : "";
                    // A hang-up for another channel is ignored, so a stale signal cannot end the
                    // current call.
                    if (TextUtils.equals(controller.chatParam.getChannelId(), channelId)) {
                        controller.logCallEvent("对方离线");
                        controller.resetCallState();
                    }
                } else {
                    LongConnection.getInstance().removeStatusListener(controller.onlineListener);
                }
            }
            return;
        }
        // Peer confirmed: pending retry ticks are cancelled, the online listener is detached and
        // the retry counter is zeroed before the next check, so a later check starts from attempt
        // zero.
        controller.mainHandler.removeMessages(1);
        LongConnection.getInstance().removeStatusListener(controller.onlineListener);
        controller.callState = 0;
        controller.checkReceiverOnline();
    }

    @Override
    public void onRingStart() {
    }

    @Override
    public void onRingEnd() {
    }
}
