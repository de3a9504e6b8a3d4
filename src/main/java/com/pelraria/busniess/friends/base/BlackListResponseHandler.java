/*
 * Parses a paged block-list reply and hands the listener either the decoded entries or a failure
 * message. A reply counts as success only when its code is the string "200", it carries a data
 * object, and that object holds a blackList array. Each array entry is turned into a bean by
 * FriendsApi.parseBlackInfo.
 */
package com.pelraria.busniess.friends.base;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.BlackListListener;
import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BlackListResponseHandler implements ResponseListener {
    final BlackListListener callback;

    BlackListResponseHandler(BlackListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This fallback survives only when the body is not valid JSON. Once parsing succeeds it is
        // overwritten by the message field, which becomes an empty string when absent.
        String errorMessage = "网络异常!";

        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            errorMessage = json.optString("message");
            if (TextUtils.equals("200", code)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    List<BlackInfoBean> result = new ArrayList<>();
                    JSONArray items = data.optJSONArray("blackList");
                    // An empty blackList array still succeeds with an empty list. A missing array
                    // falls through to onFailure.
                    if (items != null) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            // A non-object entry makes optJSONObject return null, so
                            // parseBlackInfo throws and the whole reply is reported as a failure
                            // with the message text.
                            BlackInfoBean blackBean = FriendsApi.parseBlackInfo(item);
                            result.add(blackBean);
                        }

                        if (this.callback != null) {
                            this.callback.onSuccess(result);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.callback != null) {
            this.callback.onFailure(errorMessage);
        }
    }
}
