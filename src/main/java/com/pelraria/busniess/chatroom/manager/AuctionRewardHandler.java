/*
 * Reads a reward response and gives an AuctionApi.AuctionRewardListener either a gold amount plus
 * gift, or a failure message. Gold and gift are read only when code is "0", so any other code ends
 * in onFail.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.AuctionRewardGift;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class AuctionRewardHandler implements ResponseListener {

    final AuctionApi.AuctionRewardListener listener;

    AuctionRewardHandler(AuctionApi.AuctionRewardListener auctionRewardListener) {
        this.listener = auctionRewardListener;
    }

    @Override
    public void onSuccess(String response) {
        String message = null;
        AuctionRewardGift reward = null;
        String gold = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                // If data is missing this throws, and gold and reward stay null, which leads to
                // onFail below.
                gold = dataJson.optString("gold");
                reward = JsonUtils.parseObject(dataJson.optString("gift"), AuctionRewardGift.class);
            }
            // This is read after the code check so that a non-zero response still passes its
            // message to onFail. If parsing throws before this line, message stays null.
            message = jsonObject.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fails only when neither gold nor a gift came back
        if (StringUtils2.isBlank(gold) && reward == null) {
            if (this.listener != null) {
                this.listener.onFail(message);
            }
        } else if (this.listener != null) {
            this.listener.onReward(gold, reward);
        }
    }
}
