/*
 * Turns the reply to RedPacketApi.fetchReceivedList into a list of RoomRedPacketBean read from
 * data.redpacketIdList, then hands that list to the callback.
 */
package com.pelraria.module.live.redpacket.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class RedPacketIdListCallback implements ResponseListener {
    final RequestCallback callback;

    RedPacketIdListCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        // Empty content skips parsing and goes straight to onError.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                if ("200".equals(jsonObject.optString("code"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing "data" object or "redpacketIdList" array throws here, and the
                    // catch sends the call to onError.
                    String array = data.optJSONArray("redpacketIdList").toString();
                    List<RoomRedPacketBean> idList = JsonUtils.fromJsonList(array, RoomRedPacketBean.class);
                    if (callback != null) {
                        // The list is passed on exactly as JsonUtils returns it, with no null or
                        // empty check.
                        callback.onSuccess(idList);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            // Failures carry code -1 and an empty message, and no report is sent.
            callback.onError(-1, "");
        }
    }
}
