/*
 * Turns an auction-info response into an AuctionInfo and hands it to a CompleteCallback. It needs
 * code "0", a data object and data.auctionInfo. When data.auctionExtInfo is present, its
 * auctionPosition object is attached as well. If any of these checks fails or parsing throws, the
 * callback is never called, so the caller gets no failure signal.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;

import org.json.JSONObject;

final class AuctionInfoHandler implements ResponseListener {

    final CompleteCallback callback;

    AuctionInfoHandler(CompleteCallback complete) {
        this.callback = complete;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    JSONObject auctionInfoJson = dataJson.optJSONObject("auctionInfo");
                    if (auctionInfoJson != null) {
                        AuctionInfo auctionInfo = AuctionInfo.parse(auctionInfoJson);
                        JSONObject extInfoJson = dataJson.optJSONObject("auctionExtInfo");
                        if (extInfoJson != null) {
                            auctionInfo.setExtraUserLeave(extInfoJson.optJSONObject("auctionPosition"));
                        }
                        if (this.callback != null) {
                            // data.auctionDuration is saved under key_relation_time_setting only
                            // when a callback exists, just before it runs. optInt stores 0 if the
                            // field is missing.
                            SharedPrefsHelper.putInt2("key_relation_time_setting", dataJson.optInt("auctionDuration"));
                            this.callback.onComplete(auctionInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
