/*
 * Turns a guardian-list JSON response into CloseFriendBean objects for a CloseFriendListener.
 * onSuccess(list, true) is called only when the code is "1", "data" holds a non-empty "guardians"
 * value and that value parses to at least one bean. Every other path, including parse errors and
 * an empty list, ends in onSuccess(null, false).
 */
package com.pelraria.busniess.friends.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.friends.listener.CloseFriendListener;
import com.pelraria.net.ResponseListener;

import java.util.List;

import org.json.JSONObject;

final class GuardianListCallback implements ResponseListener {
    final CloseFriendListener callback;

    GuardianListCallback(CloseFriendListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals("1", code)) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson != null) {
                    String guardians = dataJson.optString("guardians");
                    if (!TextUtils.isEmpty(guardians)) {
                        Gson gson = new Gson();
                        // The TypeToken subclass carries the generic List<CloseFriendBean> type,
                        // which Gson needs to build beans rather than maps.
                        List<CloseFriendBean> list = gson.fromJson(guardians, new GuardianListType(this).getType());
                        if (list != null && list.size() > 0) {
                            if (callback != null)
                                callback.onSuccess(list, true);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onSuccess(null, false);
    }
}
