/*
 * Pulls a request id from a response for a CommentResultListener. Code "200" with a non-empty
 * "requestId" in "data" calls onSuccess with that id; otherwise onFail receives the server's
 * "msg". Parse errors, including a missing "data" object, report a fixed network-error message
 * instead.
 */
package com.pelraria.lovestory.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi;

import org.json.JSONObject;

final class RequestIdHandler implements ResponseListener {
    final DynamicApi.CommentResultListener callback;

    RequestIdHandler(DynamicApi.CommentResultListener commentResultListener) {
        this.callback = commentResultListener;
    }

    @Override
    public void onSuccess(String response) {
        String errorMsg;
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                String requestId = jSONObject.optJSONObject("data").optString("requestId");
                // A "200" with an empty id still ends in onFail, carrying whatever "msg" the
                // response has.
                if (!TextUtils.isEmpty(requestId) && this.callback != null) {
                    this.callback.onSuccess(requestId);
                    return;
                }
            }
            errorMsg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = "网络异常，请稍后再试~";
        }
        if (this.callback != null) {
            this.callback.onFail(errorMsg);
        }
    }
}
