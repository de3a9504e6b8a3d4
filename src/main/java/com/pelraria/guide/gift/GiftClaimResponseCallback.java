/*
 * Turns the claim response into a boolean. The result is true only when the body parses as JSON
 * and its "code" equals "0"; any other code or a parse error reports false. A null listener
 * receives nothing.
 */
package com.pelraria.guide.gift;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.guide.callback.ClaimCallback;

import org.json.JSONObject;

final class GiftClaimResponseCallback implements ResponseListener {

    final ClaimCallback listener;

    GiftClaimResponseCallback(ClaimCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            String code = object.optString("code");
            if (TextUtils.equals("0", code)) {
                if (listener != null) {
                    listener.onResult(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
