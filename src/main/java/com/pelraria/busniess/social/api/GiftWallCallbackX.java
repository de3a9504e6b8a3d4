/*
 * Builds the gift wall list from the data array of a code "0" reply, sorts it by price from
 * highest to lowest with GiftWallComparator, and passes it to onGifts; any other code or a parse
 * exception calls onEmpty instead.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.GiftWallInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 礼物墙列表，按价格降序排序。 */
final class GiftWallCallbackX implements ResponseListener {
    final com.pelraria.mine.service.callback.GiftWallCallback callback;

    GiftWallCallbackX(com.pelraria.mine.service.callback.GiftWallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject o = new JSONObject(response);
            if (TextUtils.equals("0", o.optString("code"))) {
                // A missing data array still reaches onGifts, with an empty list, not onEmpty.
                List<GiftWallInfo> infoList = new ArrayList();
                JSONArray array = o.optJSONArray("data");
                if (array != null) {
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        // A non-object element gives null here, so the next call throws and the
                        // whole reply falls back to onEmpty.
                        JSONObject json = array.optJSONObject(i);
                        GiftWallInfo giftWallInfo = new GiftWallInfo();
                        giftWallInfo.setName(json.optString("name"));
                        giftWallInfo.setId(json.optInt("gift_id"));
                        giftWallInfo.setNum(json.optInt("num"));
                        giftWallInfo.setIcon(json.optString("static_icon"));
                        // Price is kept as the dPrice string; the comparator converts it to int
                        // only while sorting.
                        giftWallInfo.setPrice(json.optString("dPrice"));
                        infoList.add(giftWallInfo);
                    }
                }
                // Sorting happens before the callback, so receivers get the list in its final
                // order.
                Collections.sort(infoList, new GiftWallComparator(this));
                if (callback != null)
                    callback.onGifts(infoList);
            } else {
                if (callback != null)
                    callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onEmpty();
        }
    }
}
