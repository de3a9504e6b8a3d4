/*
 * Maps a server answer to true when its code is "0", and to false for any other code or an
 * unparseable body.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class BooleanCallback2 implements ResponseListener {
    final CompleteCallback callback;

    BooleanCallback2(CompleteCallback completeCallback) {
        callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // With a null callback a "0" code falls through to the null check below, so no call is
            // made.
            if (TextUtils.equals("0", new JSONObject(response).optString("code")) && callback != null) {
                callback.onComplete(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
