/*
 * Parses a reply carrying two lists of AuctionRelationBean, relations and durations, from the data
 * object and hands both to the listener together. Either both lists go out through onSuccess, or
 * the listener gets onFail with the top-level message field. With no listener, nothing is
 * reported.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.adapter.AuctionRelationAdapter;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

import java.util.List;

import org.json.JSONObject;

/** 配合拍卖的回调 */
final class AuctionRelationCallback implements ResponseListener {
    final AuctionApi.AuctionRelationListener callback;

    AuctionRelationCallback(AuctionApi.AuctionRelationListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        List<AuctionRelationAdapter.AuctionRelationBean> relations = null;
        List<AuctionRelationAdapter.AuctionRelationBean> times = null;
        String msg = null;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            if (TextUtils.equals("0", code)) {
                //配合项目
                JSONObject data = object.optJSONObject("data");
                relations = JsonUtils.parseList(data.optString("relations"), AuctionRelationAdapter.AuctionRelationBean.class);
                times = JsonUtils.parseList(data.optString("durations"), AuctionRelationAdapter.AuctionRelationBean.class);
            }
            msg = object.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lists must be present; if either parse gave null, the whole reply counts as failed.
        if (relations != null && times != null) {
            if (callback != null) {
                callback.onSuccess(relations, times);
            }
        } else {
            if (callback != null) {
                callback.onFail(msg);
            }
        }
    }
}
