/*
 * Handles the familySignInApi reply for FamilyApi.requestContributeValue. On code "200" it passes
 * data's contributeValue and msg to onMessagePair; any other code passes the top-level msg to
 * onMessage.
 */
package com.pelraria.family.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.family.callback.FamilyMessageCallback;

import org.json.JSONObject;

final class FamilyContributeCallback implements ResponseListener {
    final FamilyMessageCallback callback;

    FamilyContributeCallback(FamilyMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // This fallback text is sent only when parsing throws, for example when a "200" reply has
        // no data object, which leaves dataJson null.
        String errMsg = "网络异常";
        try {
            JSONObject result = new JSONObject(data);
            if ("200".equals(result.optString("code"))) {
                JSONObject dataJson = result.optJSONObject("data");
                String contribute = dataJson.optString("contributeValue");
                String msg = dataJson.optString("msg");
                if (callback != null) {
                    callback.onMessagePair(contribute, msg);
                }
            } else {
                errMsg = result.optString("msg");
                if (callback != null) {
                    callback.onMessage(errMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onMessage(errMsg);
            }
        }
    }
}
