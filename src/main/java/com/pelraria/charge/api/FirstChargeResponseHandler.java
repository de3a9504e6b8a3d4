/*
 * Parses the first-charge reply into a FirstChargeRewardInfo and reports it to the listener that
 * FirstChargeApi passed in. A "code" of "0" with data.is_first equal to "1" builds the reward
 * list, the gold item and the last payment, then calls onRewardLoaded. Any other is_first value
 * calls onNoFirstCharge. A non-zero code produces no callback at all. Neither does any exception,
 * whether it comes from parsing or from the listener, because the catch only prints it.
 */
package com.pelraria.charge.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FirstChargeResponseHandler implements ResponseListener {
    final FirstChargeApi.FirstChargeListener callback;

    FirstChargeResponseHandler(FirstChargeApi.FirstChargeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            String status = rootObj.optString("code");
            if ("0".equals(status)) {
                JSONObject firstObj = rootObj.optJSONObject("data");
                // optJSONObject returns null when "data" is absent, so this call throws. The catch
                // swallows that error, so a missing data object silently ends with neither
                // callback.
                if ("1".equals(firstObj.optString("is_first"))) {
                    FirstChargeRewardInfo rewardInfo = new FirstChargeRewardInfo();

                    ArrayList<FirstChargeRewardInfo.Reward> rewards = new ArrayList<>();
                    JSONArray rewardArray = firstObj.optJSONArray("reward");
                    // Each element of "reward" becomes one Reward, in array order. optString turns
                    // missing keys into empty strings. A missing "reward" array leaves rewardArray
                    // null, so parsing ends in the catch.
                    for (int i = 0; i < rewardArray.length(); i++) {
                        JSONObject rewardJson = rewardArray.optJSONObject(i);
                        FirstChargeRewardInfo.Reward reward = new FirstChargeRewardInfo.Reward();
                        reward.setType(rewardJson.optString("type"));
                        reward.setNum(rewardJson.optString("num"));
                        reward.setIcon(rewardJson.optString("icon"));
                        reward.setStrategyId(rewardJson.optString("strategy_id"));
                        reward.setGiftId(rewardJson.optString("gift_id"));
                        reward.setName(rewardJson.optString("name"));
                        reward.setDesc(rewardJson.optString("desc"));
                        reward.setExpire(rewardJson.optString("expire"));
                        rewards.add(reward);
                    }
                    rewardInfo.setRewardList(rewards);

                    FirstChargeRewardInfo.Gold gold = new FirstChargeRewardInfo.Gold();
                    JSONObject goldObj = firstObj.optJSONObject("gold");
                    gold.setId(goldObj.optString("id"));
                    gold.setType(goldObj.optString("type"));
                    gold.setPrice(goldObj.optString("price"));
                    gold.setAmount(goldObj.optString("amount"));
                    gold.setGift(goldObj.optString("gift"));
                    gold.setAppleId(goldObj.optString("apple_id"));
                    gold.setHuaweiId(goldObj.optString("huawei_id"));
                    // first_recharge is read from the nested gold.custom object. If "custom" is
                    // missing, the call throws and no callback fires.
                    gold.setChargeValue(goldObj.optJSONObject("custom").optString("first_recharge"));
                    rewardInfo.setGold(gold);

                    rewardInfo.setLast_payment(firstObj.optString("last_payment"));

                    if (callback != null) {
                        callback.onRewardLoaded(rewardInfo);
                    }
                } else {
                    if (callback != null) {
                        callback.onNoFirstCharge();
                    }
                }
            }
        } catch (Exception e) {
            // The failure is only printed, so the caller's listener gets no signal in this case.
            e.printStackTrace();
        }
    }
}
