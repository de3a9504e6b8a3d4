/*
 * Reads the bind reply and reports the result to an optional callback: a "code" of "0" gives true,
 * while any other code, a missing code or an unparsable body gives false.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class MasterBindResponseCallback implements ResponseListener {
    final CompleteCallback callback;

    MasterBindResponseCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals("0", code)) {
                // onGuideConfirmed passes null, so both outcomes must tolerate a missing callback.
                if (callback != null) {
                    callback.onComplete(true);
                }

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
