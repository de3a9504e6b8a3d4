/*
 * Parses the relation-ranking response into AuctionRelationTopBean items and passes them, with a
 * total count, to an AuctionRelationCallback. RelationApi.fetchRelationTop creates one per
 * request. onSuccess either ends with onTopList and returns, or falls through to onFailure.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.mine.service.callback.AuctionRelationCallback;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关系排行榜接口回调
 */
final class AuctionRelationTopCallback implements ResponseListener {
    /**
     * May be null. Every notification is guarded, so with a null callback the response is parsed
     * and then dropped.
     */
    final AuctionRelationCallback callback;

    AuctionRelationTopCallback(AuctionRelationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Only code "0" counts as success. Any other code leads to onFailure, as does any
            // exception while parsing, including the NullPointerException from a missing data
            // object.
            if (TextUtils.equals("0", json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                JSONArray topArray = data.optJSONArray("top");
                List<AuctionRelationTopBean> list = new ArrayList<>();
                // A missing "top" array gives an empty list rather than a failure, so onTopList
                // can receive zero items alongside a nonzero count.
                if (topArray != null) {
                    for (int i = 0; i < topArray.length(); i++) {
                        JSONObject obj = topArray.optJSONObject(i);
                        AuctionRelationTopBean bean = new AuctionRelationTopBean();
                        // An entry with no "user" object throws on the next line. The whole
                        // response then becomes onFailure, and entries already parsed are
                        // discarded.
                        JSONObject user = obj.optJSONObject("user");
                        AuctionRelationTopBean.UserBean userBean = new AuctionRelationTopBean.UserBean();
                        userBean.setHeadImg(user.optString("headImg"));
                        userBean.setNickName(user.optString("nickName"));
                        bean.setUser(userBean);
                        bean.setRelation_type(obj.optString("relation_type"));
                        bean.setRelation_name(obj.optString("relation_name"));
                        bean.setRelation_icon(obj.optString("relation_icon"));
                        list.add(bean);
                    }
                }
                // The count is read from data and is independent of the list size. optInt gives 0
                // when the field is absent or not numeric.
                int count = data.optInt("count");
                if (callback != null) {
                    callback.onTopList(list, count);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
