/*
 * On code "0", parses the reply's "data" as a JSON list of GameFlowerReward through
 * JsonUtils.parseList and passes the list to the callback if one is set; other codes and parse
 * failures produce no callback.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.game.model.GameFlowerReward;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class FlowerRewardListener implements ResponseListener {

    final CompleteCallback callback;

    FlowerRewardListener(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                // Read as text rather than as a JSONArray because parseList takes the raw JSON
                // string.
                String data = json.optString("data");
                List<GameFlowerReward> rewards = JsonUtils.parseList(data, GameFlowerReward.class);
                if (callback != null) {
                    callback.onComplete(rewards);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
