/*
 * Turns the reply to FriendsApi.fetchFansPage into FriendsBean objects via
 * FriendsApi.parseFriendList and passes them to the listener.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.busniess.friends.base.bean.FriendsBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FansListCallback implements ResponseListener {
    final FriendsListListener callback;

    FansListCallback(FriendsListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This stays empty unless the code differs from 200. A 200 reply without a data array, or
        // an unparseable body, therefore fails with an empty message.
        String errorMessage = "";

        try {
            JSONObject json = new JSONObject(response);
            // optInt compares numerically, so the code may arrive as the number 200 or the string
            // "200".
            if (json.optInt("code") == 200) {
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    List<FriendsBean> list = FriendsApi.parseFriendList(data);
                    if (this.callback != null && list != null) {
                        this.callback.onSuccess(list);
                        return;
                    }
                }
            } else {
                errorMessage = json.optString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.callback != null) {
            this.callback.onFailure(errorMessage);
        }
    }
}
