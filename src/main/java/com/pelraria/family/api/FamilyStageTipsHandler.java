/*
 * Parses a reward-list response into FamilyTaskBean.Reward items and passes them to the
 * FamilyRewardCallback. A "code" of "0" with a "data" array gives onRewardsLoaded with one reward
 * per element, holding only icon and name. An empty array still gives an empty list.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyStageTipsHandler implements ResponseListener {

    final com.pelraria.family.callback.FamilyRewardCallback listener;

    FamilyStageTipsHandler(com.pelraria.family.callback.FamilyRewardCallback l) {
        this.listener = l;
    }

    @Override
    public void onSuccess(String response) {
        String errorMsg = "网络异常!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // Read before the code check, so a non-zero code sends the server's message to
            // onError, or the default when the message is absent.
            errorMsg = json.optString("message", "网络异常!");
            if ("0".equals(code)) {
                JSONArray array = json.optJSONArray("data");
                List<FamilyTaskBean.Reward> rewards = new ArrayList<>();
                // A success code with no "data" array counts as a failure and falls through to
                // onError.
                if (array != null) {
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            FamilyTaskBean.Reward reward = new FamilyTaskBean.Reward();
                            JSONObject object = array.optJSONObject(i);
                            reward.setIcon(object.optString("icon"));
                            reward.setName(object.optString("name"));
                            rewards.add(reward);
                        }
                    }
                    if (listener != null) {
                        listener.onRewardsLoaded(rewards);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // A parse error also falls through to onError, carrying whatever message was read
            // before it.
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onError(errorMsg);
        }
    }
}
