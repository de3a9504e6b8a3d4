/*
 * Builds the followed-live list from a reply whose success code is "200". LiveJsonParser parses
 * each entry in data.liveList, and each entry is stamped with the batch id and attribute from
 * data.callback and a fixed point type. The entries are collected into a LiveInfoHolder with index
 * 1 and passed to onFollowLoaded. Any other code, or any exception, ends in onFail.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.live.callback.FollowDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FollowListCallback implements ResponseListener {
    final FollowDataCallback listener;

    FollowListCallback(FollowDataCallback followDataCallback) {
        this.listener = followDataCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("200".equals(json.optString("code"))) {
                String respbatchid = "";
                String respattr = "";
                JSONObject data = json.optJSONObject("data");
                // A missing data object throws here and a missing liveList throws at the loop;
                // both are caught and end in onFail.
                JSONObject callback = data.optJSONObject("callback");
                // Without a callback object, both tracking fields stay empty strings on every
                // entry.
                if (callback != null) {
                    respbatchid = callback.optString("respbatchid");
                    respattr = callback.optString("respattr");
                }
                LiveInfoHolder liveInfoHolders = new LiveInfoHolder();
                liveInfoHolders.setIndex(1);
                List dataList = new ArrayList();
                // The holder keeps this list, so entries added in the loop below appear in it.
                liveInfoHolders.setInfoList(dataList);
                JSONArray jsonArray = data.optJSONArray("liveList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    LogBaseEntity liveEntity = LiveJsonParser.parseLiveInfo(jsonArray.optJSONObject(i));
                    liveEntity.setRespbatchid(respbatchid);
                    liveEntity.setPointIdType("main_live_follow");
                    liveEntity.setRespattr(respattr);
                    dataList.add(liveEntity);
                }
                if (this.listener != null) {
                    this.listener.onFollowLoaded(liveInfoHolders);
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
