/*
 * Turns the HTTP reply for one order into a PlayGameOrderBean. A reply whose "code" is "1" has its
 * "data" object parsed and delivered. Any other code, or an exception while parsing, delivers null
 * instead. A null callback is skipped.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;

import org.json.JSONObject;

final class PlayGameOrderCallback implements ResponseListener {

    final CompleteCallback callback;

    PlayGameOrderCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optString renders a numeric code 1 as "1", so both the string and number forms
            // match.
            if (TextUtils.equals("1", json.optString("code"))) {
                PlayGameOrderBean bean = PlayGameOrderBean.parserOrderBean(json.optJSONObject("data"));
                if (this.callback != null) {
                    this.callback.onComplete(bean);
                }
                // Returning here keeps the null delivery below from following a successful one.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(null);
        }
    }
}
