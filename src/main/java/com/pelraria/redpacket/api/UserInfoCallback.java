/*
 * Reads the user details from a red-packet reply for a UserInfoListener. A non-empty reply with
 * code "200" and a data object supplies type, headImg and nickname. Any other outcome, including a
 * parse error, leaves type empty and ends in onFailure with an empty message.
 */
package com.pelraria.redpacket.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class UserInfoCallback implements ResponseListener {
    final RedPacketApi.UserInfoListener callback;

    UserInfoCallback(RedPacketApi.UserInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        String type = "";
        String headImg = "";
        String nickname = "";
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if ("200".equals(code)) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        // optString returns "" for a missing key, so each of these three values is
                        // never null.
                        type = dataObject.optString("type");
                        headImg = dataObject.optString("headImg");
                        nickname = dataObject.optString("nickname");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only type decides success; headImg and nickname may still be empty strings when
        // onUserInfo is called.
        if (!TextUtils.isEmpty(type)) {
            if (callback != null) {
                callback.onUserInfo(type, headImg, nickname);
            }
        } else {
            if (callback != null) {
                callback.onFailure("");
            }
        }
    }
}
