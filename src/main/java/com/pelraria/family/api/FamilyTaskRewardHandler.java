/*
 * Handles a reward claim reply. With numeric "code" 0, "data.reward" is parsed into a Reward list
 * and "data.nextTask" into a FamilyTaskBean through JsonUtils. Whether rewards ended up non-null
 * alone picks the success or error callback. The error text comes from "message" or the fallback.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyTaskRewardCallback;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class FamilyTaskRewardHandler implements ResponseListener {
    final FamilyTaskRewardCallback callback;

    FamilyTaskRewardHandler(FamilyTaskRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "领取奖励失败";
        List<FamilyTaskBean.Reward> rewards = null;
        FamilyTaskBean nextTask = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-numeric code reads as 0 and counts as success.
            int code = jsonObject.optInt("code");
            string = jsonObject.optString("message", "领取奖励失败");
            if (code == 0) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                // A missing "data" object throws here, leaving rewards null and sending the error
                // path.
                rewards = JsonUtils.fromJsonList(dataJson.optString("reward"),
                        FamilyTaskBean.Reward.class);
                // If this parse throws, rewards are already set, so success is still reported with
                // a null nextTask.
                nextTask = JsonUtils.fromJson(dataJson.optString("nextTask"),
                        FamilyTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // nextTask may be null on the success path.
        if (rewards != null) {
            gFamilyTaskRewardCallback(rewards, nextTask);
        } else {
            gFamilyTaskRewardCallback(string);
        }
    }

    private void gFamilyTaskRewardCallback(List<FamilyTaskBean.Reward> rewards, FamilyTaskBean nextTask) {
        if (this.callback != null) {
            this.callback.onTaskRewardLoaded(rewards, nextTask);
        }
    }

    private void gFamilyTaskRewardCallback(String error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }
}
