/*
 * Handles the hot-friends page reply with the same success test and decoding as the other list
 * handlers. On success it first invalidates FriendStatsManager's cached stats, then delivers the
 * list.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.busniess.friends.base.bean.FriendsBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HotFriendsCallback implements ResponseListener {
    final FriendsListListener callback;

    HotFriendsCallback(FriendsListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This remains empty unless the code is not 200, so a missing data array or an unparseable
        // body fails with no message.
        String errorMessage = "";

        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 200) {
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    List<FriendsBean> list = FriendsApi.parseFriendList(data);
                    if (this.callback != null && list != null) {
                        // Invalidation happens only when a listener is present, and before the
                        // listener is called, so code inside onSuccess runs after it.
                        FriendStatsManager.getInstance().invalidate();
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
