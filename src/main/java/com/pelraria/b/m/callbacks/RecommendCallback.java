/*
 * Maps the data object of a "0" response onto ABRecommend with JsonUtils and passes it to the
 * callback. The callback is called only on success with a non-null result; other codes, a missing
 * data object or a parse failure leave it uncalled.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.ABRecommend;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class RecommendCallback implements ResponseListener {

    final CompleteCallback callback;

    RecommendCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (TextUtils.equals("0", jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    // The object is turned back into a string because JsonUtils works on JSON
                    // text.
                    ABRecommend aBRecommend = JsonUtils.fromJson(optJSONObject.toString(), ABRecommend.class);
                    if (this.callback != null && aBRecommend != null) {
                        this.callback.onComplete(aBRecommend);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
