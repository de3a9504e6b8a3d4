/*
 * Parses a userIsLived response into LivedStatusManager's lived flag and then notifies the
 * optional SuccessCallback.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.mine.service.SuccessCallback;

import org.json.JSONObject;

class LivedStatusHandler implements ResponseListener {
    final LivedStatusManager lived;
    final SuccessCallback callback;

    LivedStatusHandler(LivedStatusManager lived, SuccessCallback callback) {
        this.lived = lived;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONObject rootObj = new JSONObject(string);
                String code = rootObj.optString("code");
                // Only code "0" updates the flag. Other codes, empty bodies and parse errors leave
                // it unchanged and skip the callback.
                if ("0".equals(code)) {
                    JSONObject dataObj = rootObj.optJSONObject("data");
                    String userIsLived = dataObj.optString("userIsLived");
                    // Any value other than "1", including a missing field, sets lived to false.
                    lived.lived = "1".equals(userIsLived);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
