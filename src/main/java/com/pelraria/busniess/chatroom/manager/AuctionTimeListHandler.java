/*
 * Builds a list of AuctionTimeBean from the data.list array of a response. It always passes that
 * list to the CompleteCallback when one is set. A non-zero code, a missing data object or a parse
 * error gives an empty or partly filled list rather than a failure call.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.AuctionTimeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AuctionTimeListHandler implements ResponseListener {

    final CompleteCallback callback;

    AuctionTimeListHandler(CompleteCallback complete) {
        this.callback = complete;
    }

    @Override
    public void onSuccess(String response) {
        List<AuctionTimeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    JSONArray jsonArray = dataJson.optJSONArray("list");
                    // optJSONArray returns null when "list" is missing, so length() throws. The
                    // catch then keeps whatever entries were added so far.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(AuctionTimeBean.parse(jsonArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(list);
        }
    }
}
