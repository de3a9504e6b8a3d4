/*
 * Turns an invite-host response into one listener call. On code "0" with a non-empty
 * invitation_hosts array, it reports true with the first host followed by secret_query_str; a
 * missing secret adds "" because optString defaults to "". Every other case reports false with "":
 * a non-zero code, an empty array, a missing data object (which throws and is caught), or bad
 * JSON.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.InviteHostListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class InviteHostCallback implements ResponseListener {

    final InviteHostListener callback;

    InviteHostCallback(InviteHostListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            JSONObject data = object.optJSONObject("data");
            JSONArray array = data.optJSONArray("invitation_hosts");
            if (array != null && array.length() > 0) {
                String string = array.optString(0);
                String secretQuery = data.optString("secret_query_str");
                String result = string + secretQuery;
                if (callback != null && TextUtils.equals("0", code)) {
                    callback.onResult(true, result);
                    // The return prevents the failure call below from also running after a
                    // success.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(false, "");
        }
    }
}
