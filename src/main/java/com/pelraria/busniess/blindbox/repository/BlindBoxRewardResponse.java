/*
 * Parses the blind box open response into reward items and notifies the listener. Reward items are
 * read from data.reward before the code is checked, so a failing response still passes its parsed
 * items to onRewardFailed. On code "0" the listener gets onRewardLoaded, and then event 108
 * carrying the order id is sent through EventDispatcher.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 盲盒拆开的数据返回类
 */

class BlindBoxRewardResponse implements ResponseListener {

    final BlindBoxRepository repository;
    final BlindBoxRewardListener callback;
    final String orderId;

    BlindBoxRewardResponse(BlindBoxRepository repository, BlindBoxRewardListener listener, String orderId) {
        this.repository = repository;
        this.callback = listener;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(String data) {
        // Stays "-1" when the body cannot be parsed as JSON, so the failure callback gets that
        // code.
        String code = "-1";
        String message = "网络异常";
        // Items added before an exception remain in this list and are passed to onRewardFailed.
        List<GiftRewardItemBean> giftRewardItemBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            code = object.optString("code");
            message = object.optString("message", "网络异常");
            JSONObject jsonObject = object.optJSONObject("data");
            if (jsonObject != null) {
                // Throws when data has no reward array; the failure callback then gets the code
                // already read, which may be "0".
                JSONArray reward = jsonObject.getJSONArray("reward");
                if (reward != null) {
                    for (int i = 0; i < reward.length(); i++) {
                        JSONObject rewardObject = reward.optJSONObject(i);
                        GiftRewardItemBean item = new GiftRewardItemBean();
                        item.setName(rewardObject.optString("commodity_id"));
                        // Count comes from gift_num and is 0 when absent.
                        item.setCount(rewardObject.optInt("gift_num"));
                        giftRewardItemBeanList.add(item);
                    }
                }
            }
            if (TextUtils.equals(code, "0")) {
                if (callback != null) {
                    callback.onRewardLoaded(giftRewardItemBeanList);
                }
                // The event is sent only on success, after the listener has been called.
                EventDispatcher.getInstance().sendEventWithData(108, orderId);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onRewardFailed(code, message, giftRewardItemBeanList);
        }
    }
}
