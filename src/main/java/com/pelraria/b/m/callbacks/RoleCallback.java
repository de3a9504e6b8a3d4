/*
 * Reads the user's role from a response, stores it on the current LiveInfo in ChatRoomState and
 * always passes a role string to the callback, defaulting to "1".
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveInfo;

import org.json.JSONObject;

final class RoleCallback implements ResponseListener {

    final CompleteCallback callback;

    RoleCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Default used on a non-"0" code or any parse error.
        String role = "1";
        try {
            JSONObject json = new JSONObject(result);
            if (TextUtils.equals("0", json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                // A "0" response without data throws here, leaving role at "1"; a data object
                // without role yields an empty string instead.
                role = data.optString("role");
                LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                if (info != null) {
                    info.setRole(role);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(role);
        }
    }
}
