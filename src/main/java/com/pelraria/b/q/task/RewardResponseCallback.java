/*
 * Turns a reward-claim reply into onProgress with reward type, bonus and integral when the code is
 * "0". Any other code, missing data or a parse error ends in onFail with the server's message, or
 * a fixed fallback text when that message is empty.
 */
package com.pelraria.b.q.task;

import android.text.TextUtils;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;
import com.pelraria.widget.callback.ProgressCallback;

import org.json.JSONObject;

final class RewardResponseCallback implements ResponseListener {
    final ProgressCallback listener;

    RewardResponseCallback(ProgressCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("message");
            if ("0".equals(code)) {
                JSONObject json = jsonObject.optJSONObject("data");
                // A missing data object makes json null and this line throws; the catch then sends
                // the call down the onFail path. reward_type defaults to 1 and bonus to 0 when
                // absent.
                int rewardType = json.optInt("reward_type", 1);
                int coin = json.optInt("bonus");
                double vip = StringUtils2.toDouble(json.optString("integral"));
                if (listener != null) {
                    listener.onProgress(rewardType, coin, vip);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A message parsed from a non-zero reply is kept; the fallback replaces only an empty one.
        if (TextUtils.isEmpty(message)) {
            message = "领取失败,请检查你的网络";
        }
        if (listener != null) {
            listener.onFail(message);
        }
    }
}
