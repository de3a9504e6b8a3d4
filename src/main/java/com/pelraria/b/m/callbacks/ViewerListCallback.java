/*
 * Parses one page of a room's viewer list for an OnlineUserListCallback. Code "0" with a data
 * object gives onLoaded with the next page string, the parsed viewers and the peer position user.
 * Anything else ends in onError with the reply's msg, or with the fixed network-error text when
 * the reply could not be parsed.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.OnlineUserListCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ViewerListCallback implements ResponseListener {

    final OnlineUserListCallback callback;

    ViewerListCallback(OnlineUserListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String msg = "网络异常";
        try {
            JSONObject object = new JSONObject(result);
            String code = object.optString("code");
            // msg is taken before the code check, so a non-zero code, or a failure after this
            // point, reports the server's text.
            msg = object.optString("msg");
            if (TextUtils.equals("0", code)) {
                JSONObject data = object.optJSONObject("data");
                String pageStr = data.optString("pageStr");
                JSONArray array = data.optJSONArray("viewerList");
                List<LiveUserInfoBean> users = new ArrayList<>();
                if (array != null) {
                    for (int index = 0; index < array.length(); index++) {
                        users.add(LiveJsonParser.parseLiveUserInfo(array.optJSONObject(index)));
                    }
                }
                JSONObject peerObject = data.optJSONObject("peerPosition");
                // Without peerPosition the callback gets a new empty bean rather than null.
                LiveUserInfoBean peer = new LiveUserInfoBean();
                if (peerObject != null) {
                    peer = LiveJsonParser.parseLiveUserInfo(peerObject);
                }
                if (callback != null) {
                    // With no callback, control falls through to the end, where the null check
                    // again skips onError.
                    callback.onLoaded(pageStr, users, peer);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
