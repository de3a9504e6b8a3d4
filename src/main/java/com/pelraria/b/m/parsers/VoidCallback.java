/*
 * Fires LiveEventListener.onEvent when a reply has code "0". Other codes, a null listener and
 * unparseable bodies produce no call, and the reply's other fields are not read.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveEventListener;

import org.json.JSONObject;

final class VoidCallback implements ResponseListener {
    final LiveEventListener listener;

    VoidCallback(LiveEventListener liveEventListener) {
        this.listener = liveEventListener;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code")) && this.listener != null) {
                this.listener.onEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
