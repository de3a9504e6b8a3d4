/*
 * Decodes the reply to FriendsApi.fetchFriendPage into FriendsBean objects and passes them on,
 * with the same success test as the other list handlers.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.busniess.friends.base.bean.FriendsBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendsPageCallback implements ResponseListener {
    final FriendsListListener callback;

    FriendsPageCallback(FriendsListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This is filled only when the code is not 200. A 200 reply lacking a data array, or an
        // unparseable body, fails with an empty message.
        String errorMessage = "";

        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 200) {
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    List<FriendsBean> list = FriendsApi.parseFriendList(data);
                    // With no listener, control falls to the failure branch, which then does
                    // nothing either.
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
