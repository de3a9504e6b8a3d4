/*
 * Stores the level field of the publish-switch response under dynamic_publish_btn_status. Nothing
 * is reported back, and failures are only printed.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 发布按钮状态&feeds流状态
 */
final class PublishLevelCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // This endpoint counts "0" as success, not the "200" the other callbacks check.
            if ("0".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");

                SharedPrefsHelper.putString3("dynamic_publish_btn_status",
                        data.optString("level"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
