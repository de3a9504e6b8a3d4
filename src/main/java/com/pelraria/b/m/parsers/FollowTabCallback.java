/*
 * Follows the same flow as the follow list parser but with success code "0". LiveJsonParser parses
 * the data.liveList entries, which are tagged with respbatchid and respattr from data.callback and
 * the point type main_live_follow. They are delivered in a LiveInfoHolder with index 1 through
 * onFollowLoaded. Any other code, or an exception while parsing, produces onFail.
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

final class FollowTabCallback implements ResponseListener {
    final FollowDataCallback listener;

    FollowTabCallback(FollowDataCallback followDataCallback) {
        this.listener = followDataCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code"))) {
                String respbatchid = "";
                String respattr = "";
                JSONObject data = json.optJSONObject("data");
                // data itself must be present: a null data object throws here and the reply is
                // reported through onFail.
                JSONObject callback = data.optJSONObject("callback");
                // When callback is absent, every entry gets empty tracking fields.
                if (callback != null) {
                    respbatchid = callback.optString("respbatchid");
                    respattr = callback.optString("respattr");
                }
                LiveInfoHolder liveInfoHolders = new LiveInfoHolder();
                liveInfoHolders.setIndex(1);
                List dataList = new ArrayList();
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
                // The method returns even with no listener, so the failure call below is reached
                // only for other codes or exceptions.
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
