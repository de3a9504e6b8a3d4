/*
 * Accepts a flower-send reply without reporting anything: it holds no callback, so the reply is
 * only parsed, and a malformed one prints a stack trace.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FlowerSendListener implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // The result of the check is not used
            TextUtils.equals(code, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
