/*
 * Reports the outcome of a post report to the ActionListener. Code "200" gives onSuccess, and any
 * other code or a parse exception gives onFail.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

// 动态举报
final class ReportCallback implements ResponseListener {

    final DynamicActionApi.ActionListener listener;

    ReportCallback(DynamicActionApi.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        // 反馈
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                // code==200
                if (listener != null) {
                    listener.onSuccess();
                    // Without this return, the code below would also call onFail after a success.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onFail();
        }
    }
}
