/*
 * Handles the reply to fetchLiveProtocolStatus. Whenever code is "0" it copies data.status into
 * the live_protocol_status preference, whatever its value. A missing status key stores an empty
 * string, while a missing data object throws and is caught.
 */
package com.pelraria.faceauth.request;

import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONObject;

final class ProtocolStatusCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if ("0".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                String status = data.optString("status");
                SharedPrefsHelper.applyString("live_protocol_status", status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
