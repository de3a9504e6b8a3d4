/*
 * Turns a list response into LiveUserInfoBean objects, one per element of the data array, each
 * parsed by LiveRequests.parseUserInfo, and hands them to the listener. onFailure covers a code
 * other than "0", a missing data array, unparseable JSON, an exception while parsing an element,
 * and a null callback at the point of delivery.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveUserListCallback implements ResponseListener {
    /**
     * The field type is written in full because the simple name would refer to this class itself.
     */
    final com.pelraria.live.callback.LiveUserListCallback callback;

    LiveUserListCallback(com.pelraria.live.callback.LiveUserListCallback liveUserListListener) {
        callback = liveUserListListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray != null) {
                    // An empty data array still counts as success and delivers an empty list.
                    List<LiveUserInfoBean> users = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object, and
                        // that null is passed straight to the parser.
                        users.add(LiveRequests.parseUserInfo(dataArray.optJSONObject(i)));
                    }
                    if (callback != null) {
                        callback.onUsersLoaded(users);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
