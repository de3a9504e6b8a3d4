/*
 * Turns the permission-check response into a preference value and a PublishListener call. "200"
 * saves the access flag and reports success, "4031" reports no permission, and other cases report
 * failure with the server message.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 判断用户是否有动态发布权限
 */
final class PublishPermissionCallback implements ResponseListener {

    final PublishApi.PublishListener listener;

    PublishPermissionCallback(PublishApi.PublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        String exceptionText = "网络异常，稍后再试~";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // Once parsing succeeds, the fallback text is replaced by msg, which optString makes
            // empty when absent. The fallback text survives only when the body is not valid JSON.
            exceptionText = json.optString("msg");
            if ("200".equals(code)) {
                boolean state = json.optJSONObject("data").optBoolean("access");
                SharedPrefsHelper.putString3("dynamic_publish_permission",
                        state ? "10" : "0");
                if (listener != null) {
                    listener.onSuccess();
                    return;
                }
            } else if ("4031".equals(code) && listener != null) {
                // 无权限 4031
                listener.onNoPermission();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onFail(exceptionText);
        }
    }
}
