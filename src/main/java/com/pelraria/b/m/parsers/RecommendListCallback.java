/*
 * Parses the recommended live list (success code "200"). The listener first receives the page
 * string and the raw callBack text. It then receives onLiveListLoaded with the parsed live
 * entries, the insertion index for family entries and the family audio list. Entries are tagged
 * with respbatchid and respattr from data.callBack and the point type main_live_recommend; a
 * different code or any exception gives onFail.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.live.callback.ChatRoomDataCallbackInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendListCallback implements ResponseListener {
    final ChatRoomDataCallbackInterface listener;

    RecommendListCallback(ChatRoomDataCallbackInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("200".equals(json.optString("code"))) {
                String respbatchid = "";
                String respAttr = "";
                JSONObject data = json.optJSONObject("data");
                // The key here is callBack with a capital B, unlike the lowercase callback read by
                // the follow parsers.
                JSONObject callBack = data.optJSONObject("callBack");
                if (callBack != null) {
                    respbatchid = callBack.optString("respbatchid");
                    respAttr = callBack.optString("respattr");
                }
                String pageStr = data.optString("pageStr");
                if (this.listener != null) {
                    // These two calls happen before liveList is parsed, so a later parse failure
                    // follows them with onFail.
                    this.listener.onPageStr(pageStr);
                    // optString returns the object as its JSON text, or an empty string when the
                    // key is absent, so the listener gets the whole callBack block unparsed.
                    String callbackStr = data.optString("callBack");
                    ChatRoomDataCallbackInterface chatRoomDataCallbackInterface = this.listener;
                    if (callbackStr == null) {
                        callbackStr = "";
                    }
                    chatRoomDataCallbackInterface.onCallBackData(callbackStr);
                }
                List dataList = new ArrayList();
                JSONArray jsonArray = data.optJSONArray("liveList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    LogBaseEntity liveEntity = LiveJsonParser.parseLiveInfo(jsonArray.optJSONObject(i));
                    liveEntity.setRespbatchid(respbatchid);
                    liveEntity.setPointIdType("main_live_recommend");
                    liveEntity.setRespattr(respAttr);
                    dataList.add(liveEntity);
                }
                // familyIndex falls back to 11 when the reply has no familyDataIdx.
                int familyIndex = data.optInt("familyDataIdx", 11);
                List<LiveRecommendTabAudioBean> familyAudioLiveInfo = new ArrayList();
                JSONArray familyJsonArray = data.optJSONArray("familyData");
                // Without familyData, the listener still gets the live list, with an empty family
                // list.
                if (familyJsonArray != null && familyJsonArray.length() > 0) {
                    for (int i = 0; i < familyJsonArray.length(); i++) {
                        // getJSONObject throws on an element that is not an object, which sends
                        // the whole reply to onFail.
                        familyAudioLiveInfo.add(LiveJsonParser.parseRecommendTabAudio(familyJsonArray.getJSONObject(i)));
                    }
                }
                if (this.listener != null) {
                    this.listener.onLiveListLoaded(dataList, familyIndex, familyAudioLiveInfo);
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
