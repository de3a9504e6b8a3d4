/*
 * Parses a user card response and sends either the card or an error message to the listener.
 * Success here is code "1", not the "0" used by the other callbacks in this package.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.UserCardListener;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.busniess.live.bean.UserCardBean;

import org.json.JSONObject;

final class UserCardCallback implements ResponseListener {

    final UserCardListener callback;

    UserCardCallback(UserCardListener userCardListener) {
        this.callback = userCardListener;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "网络异常";
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("code");
            // msg is replaced as soon as the body parses, so a missing msg gives an empty string;
            // the default survives only when the body is not JSON.
            msg = jSONObject.optString("msg");
            if (TextUtils.equals("1", optString)) {
                // If parseUserCard throws, the listener still gets onError with the msg already
                // read.
                UserCardBean userCardBean = LiveJsonParser.parseUserCard(jSONObject.optJSONObject("data"));
                if (this.callback != null) {
                    this.callback.onCard(userCardBean);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(msg);
        }
    }
}
