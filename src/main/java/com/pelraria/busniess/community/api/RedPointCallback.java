/*
 * Reduces a reply to a yes-or-no flag. It calls onSuccess only when "code" is "200" and
 * data.hasRedPoint is true. A false or absent flag, another code, a missing "data" or a parse
 * error calls onFail.
 */
package com.pelraria.busniess.community.api;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

final class RedPointCallback implements ResponseListener {

    final RecommendApi.ResultListener2 listener;

    RedPointCallback(RecommendApi.ResultListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject item = jSONObject.optJSONObject("data");
                // optBoolean also accepts the string "true". Any other value, including an absent
                // one, gives the default false.
                boolean hasRedPoint = item.optBoolean("hasRedPoint", false);
                if (hasRedPoint && listener != null) {
                    listener.onSuccess();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onFail();
        }
    }
}
