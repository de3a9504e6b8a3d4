/*
 * Pulls the loveHeatBeatInfo object out of the data field of a JSON reply and gives it to the
 * callback. The callback gets null when code is not "0", when data or that object is missing, or
 * when the text does not parse.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class HeatBeatResponseCallback implements ResponseListener {
    final CompleteCallback callback;

    HeatBeatResponseCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject jsonObject = null;
        try {
            JSONObject resultObj = new JSONObject(result);
            if (TextUtils.equals("0", resultObj.optString("code"))) {
                JSONObject data = resultObj.optJSONObject("data");
                if (data != null) {
                    jsonObject = data.optJSONObject("loveHeatBeatInfo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path, so a caller waiting on this is called each time, with null on
        // failure.
        if (callback != null) {
            callback.onComplete(jsonObject);
        }
    }
}
