/*
 * Handles the HTTP reply for the remote call address and caches it for WebSocketManager.connect,
 * then tells the chat listener: onStop when an address was stored, onStart on any other outcome.
 */
package com.pelraria.websocket.client;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.videochat.callback.ChatStateListener;

import org.json.JSONObject;

class AddressResponseListener implements ResponseListener {

    final WebSocketManager manager;
    final ChatStateListener callback;

    AddressResponseListener(WebSocketManager manager, ChatStateListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            // Any code other than "200", a missing data object (the resulting NullPointerException
            // is caught) or a parse error all fall through to onStart below.
            if (TextUtils.equals(code, "200")) {
                JSONObject data = jsonObject.optJSONObject("data");
                String ip = data.optString("ip");
                String port = data.optString("port");
                String type = data.optString("type", "webSocket");
                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                    WebSocketManager.addresses.put("type_call", ip + ":" + port + ":" + type);
                    if (callback != null) {
                        callback.onStop();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onStart();
        }
    }
}
