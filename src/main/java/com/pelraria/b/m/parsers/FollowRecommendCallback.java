/*
 * Parses the follow-recommend reply (success code "0") into a LiveInfoHolder with index 2. Its
 * entries carry the tracking fields from data.callback and the point type
 * main_live_follow_recommend. The listener receives onPageStr first and onRecommendLoaded after
 * the list is built; on a non-"0" code or any exception it receives onFail.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.screenlog.LogBaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FollowRecommendCallback implements ResponseListener {
    final com.pelraria.live.callback.FollowRecommendCallback listener;

    FollowRecommendCallback(com.pelraria.live.callback.FollowRecommendCallback followRecommendListener) {
        this.listener = followRecommendListener;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code"))) {
                String respbatchid = "";
                String respattr = "";
                JSONObject data = json.optJSONObject("data");
                JSONObject callback = data.optJSONObject("callback");
                if (callback != null) {
                    respbatchid = callback.optString("respbatchid");
                    respattr = callback.optString("respattr");
                }
                // optString yields an empty string when pageStr is absent.
                String pageStr = data.optString("pageStr");
                if (this.listener != null) {
                    // This is sent before liveList is read, so a reply that later fails parsing
                    // delivers onPageStr followed by onFail.
                    this.listener.onPageStr(pageStr);
                }
                LiveInfoHolder liveInfoHolders = new LiveInfoHolder();
                // Index 2 sets this holder apart from the followed-list holders, which use index
                // 1.
                liveInfoHolders.setIndex(2);
                List dataList = new ArrayList();
                liveInfoHolders.setInfoList(dataList);
                JSONArray jsonArray = data.optJSONArray("liveList");
                // A missing liveList or data object makes a dereference throw, and the catch turns
                // that into onFail.
                for (int i = 0; i < jsonArray.length(); i++) {
                    LogBaseEntity liveEntity = LiveJsonParser.parseLiveInfo(jsonArray.optJSONObject(i));
                    liveEntity.setRespbatchid(respbatchid);
                    liveEntity.setPointIdType("main_live_follow_recommend");
                    liveEntity.setRespattr(respattr);
                    dataList.add(liveEntity);
                }
                if (this.listener != null) {
                    this.listener.onRecommendLoaded(liveInfoHolders);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onFail();
        }
    }
}
