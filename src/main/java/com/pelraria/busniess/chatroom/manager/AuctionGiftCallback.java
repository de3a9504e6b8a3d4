/*
 * Parses an auction gift listing reply and routes it either to onSuccess with the gift list or to
 * onFail with the server's message field. Success needs code "0" and a non-null list from
 * AuctionGiftBean.parse.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.AuctionGiftBean;
import com.pelraria.net.ResponseListener;

import java.util.List;

import org.json.JSONObject;

/** 拍卖类型回调 */
final class AuctionGiftCallback implements ResponseListener {
    final AuctionApi.AuctionGiftListener callback;

    AuctionGiftCallback(AuctionApi.AuctionGiftListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        List<AuctionGiftBean> gifts = null;
        // Stays null if the body cannot be parsed, so onFail then receives null rather than a
        // message.
        String msg = null;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            if (TextUtils.equals("0", code)) {
                //拍卖项目
                gifts = AuctionGiftBean.parse(object.optJSONObject("data"));
            }
            // Read even when the code is "0", but only used when gifts came back null.
            msg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gifts != null) {
            if (callback != null) {
                callback.onSuccess(gifts);
            }
        } else {
            if (callback != null) {
                callback.onFail(msg);
            }
        }
    }
}
