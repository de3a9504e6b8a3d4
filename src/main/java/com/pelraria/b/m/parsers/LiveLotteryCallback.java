/*
 * Reads a list of lottery game entries from a reply and gives them to a LiveLotteryListener. With
 * code "0" and a data array, each element is mapped field by field into a LiveLotteryGameBean,
 * with every value read as a string. Any other code, a missing array or an exception leads to
 * onFailure.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.pelraria.live.callback.LiveLotteryListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveLotteryCallback implements ResponseListener {
    final LiveLotteryListener listener;

    LiveLotteryCallback(LiveLotteryListener liveLotteryListener) {
        this.listener = liveLotteryListener;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.optString("code");
            if ("0".equals(code)) {
                JSONArray jsonArray = json.optJSONArray("data");
                List<LiveLotteryGameBean> tagsListData = new ArrayList();
                // A missing data array skips delivery and falls through to onFailure, while an
                // empty array delivers an empty list.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element yields null here, and the first optString call on
                        // it throws, ending in onFailure.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        LiveLotteryGameBean liveLotteryGameBean = new LiveLotteryGameBean();
                        // Every field goes through optString, so an absent key stores an empty
                        // string and a JSON number is stored as its text.
                        liveLotteryGameBean.setId(jsonObject.optString("id"));
                        liveLotteryGameBean.setTitle(jsonObject.optString("title"));
                        liveLotteryGameBean.setBubble(jsonObject.optString("bubble"));
                        liveLotteryGameBean.setLocation(jsonObject.optString("location"));
                        liveLotteryGameBean.setType(jsonObject.optString("type"));
                        liveLotteryGameBean.setOrder(jsonObject.optString("order"));
                        liveLotteryGameBean.setImage(jsonObject.optString("image"));
                        liveLotteryGameBean.setValue(jsonObject.optString("value"));
                        liveLotteryGameBean.setPer(jsonObject.optString("per"));
                        liveLotteryGameBean.setScrollHeightType(jsonObject.optString("scrollHeightType"));
                        tagsListData.add(liveLotteryGameBean);
                    }
                    if (this.listener != null) {
                        this.listener.onGamesLoaded(tagsListData);
                        return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }
}
