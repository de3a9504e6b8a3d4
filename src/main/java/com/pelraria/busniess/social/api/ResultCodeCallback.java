/*
 * Reduces each non-empty reply to one of four codes, so callers branch only on a fixed set; for
 * example, a server code "8001" becomes "-1" and "-306" passes through.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 把服务端 code 标准化后回传："0" 成功；"-305"/"-306" 原样返回，其余（含解析失败）退化为 "-1"。
 * 空响应时不回调。
 */
final class ResultCodeCallback implements ResponseListener {
    final CompleteCallback callback;

    ResultCodeCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // An empty body returns before parsing, so the callback is never called in that case.
        if (TextUtils.isEmpty(response))
            return;

        try {
            JSONObject o = new JSONObject(response);
            o.optString("message");
            String code = o.optString("code");
            if (TextUtils.equals("0", code)) {
                if (callback != null)
                    callback.onComplete("0");
            } else {
                // Example: "-305" is kept, while "2" or a missing code (which optString reads as
                // "") becomes "-1".
                if (!TextUtils.equals("-305", code) && !TextUtils.equals("-306", code)) {
                    code = "-1";
                }
                if (callback != null)
                    callback.onComplete(code);
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
                callback.onComplete("-1");
        }
    }
}
