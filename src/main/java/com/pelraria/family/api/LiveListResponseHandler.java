/*
 * Converts the liveList array of a 200 reply into LiveInfo objects with LiveJsonParser and hands
 * them to onLiveListLoaded. Other codes and exceptions send the server message or the default text
 * to onFailure.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.family.callback.LiveListCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveListResponseHandler
        implements ResponseListener {
    final LiveListCallback callback;

    LiveListResponseHandler(LiveListCallback liveListCallback) {
        callback = liveListCallback;
    }

    @Override
    public void onSuccess(String response) {
        // Default text, used when the reply cannot be parsed or has no msg.
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                List<LiveInfo> list = new ArrayList<LiveInfo>();
                JSONArray liveList = data.optJSONArray("liveList");
                // If data or liveList is missing, this line throws, so the caller gets onFailure
                // rather than an empty list; an empty array gives an empty list.
                for (int i = 0; i < liveList.length(); i++)
                    list.add(LiveJsonParser.parseLiveInfo(liveList.optJSONObject(i)));
                if (callback != null)
                    callback.onLiveListLoaded(list);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onFailure(msg);
    }
}
