/*
 * Runnable posted by handleUserCoinRain for a rain sent by a user. It continues only if the
 * sender's "roomId" matches the room reported by the top activity. It then stores "content",
 * collects the "list" items and opens the user rain dialog with the sender's nickname and avatar.
 */
package com.pelraria.coinrain;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CoinRainUserTask implements Runnable {
    final CoinRainManager owner;
    final JSONObject json;

    CoinRainUserTask(CoinRainManager owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject sendUser = json.optJSONObject("sendUser");
            String roomId = sendUser.optString("roomId");
            // A missing "sendUser" object makes the dereference above throw, and the catch ends
            // the task.
            if (!owner.canShowForRoom(roomId)) {
                return;
            }
            owner.content = json.optString("content");
            final JSONArray array = json.optJSONArray("list");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }

            String headImg = sendUser.optString("headImg");
            String nickName = sendUser.optString("nickName");
            // The coin_rain_user_name resource is used as a String.format pattern and filled with
            // the nickname.
            owner.showUserCoinRain(String.format(ResourceUtils.getResourceString(R.string.coin_rain_user_name), nickName), headImg, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
