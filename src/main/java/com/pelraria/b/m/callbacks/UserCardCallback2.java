/*
 * Loads a user card's priority data. Code "0" parses the data object with
 * LiveJsonParser.parseUserCardPriority and delivers the result through onPriorityLoaded. Other
 * codes, or a body that fails to parse, send a tip through onTip instead.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.chatroom.callback.UserCardPriorityCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;

import org.json.JSONObject;

final class UserCardCallback2 implements ResponseListener {
    final UserCardPriorityCallback callback;

    UserCardCallback2(UserCardPriorityCallback userCardPriorityCallback) {
        callback = userCardPriorityCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("msg", "网络异常!");
            if (TextUtils.equals("0", code)) {
                // A missing data object reaches the parser as null. Whatever the parser returns is
                // delivered, and an exception it throws ends in onTip.
                UserCardPriorityBean priorityBean = LiveJsonParser.parseUserCardPriority(jsonObject.optJSONObject("data"));
                if (callback != null) {
                    callback.onPriorityLoaded(priorityBean);
                }
                // The return stands outside the null check, so a success never falls through to
                // onTip.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            // The tip is the server's msg, or the default text when msg is missing or the body is
            // not JSON.
            callback.onTip(message);
        }
    }
}
