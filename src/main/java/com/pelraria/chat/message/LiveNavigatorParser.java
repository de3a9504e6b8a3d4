/*
 * Turns the liveNavigators array under data into LiveInfo items and always passes the resulting
 * list to the CompleteCallback. Success is a code of "0"; other codes give an empty list.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.callback.CompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveNavigatorParser implements ResponseListener {
    final CompleteCallback callback;

    LiveNavigatorParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        List<LiveInfo> liveList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("0", json.optString("code"))) {
                // A missing data object or liveNavigators array throws inside the try, so the list
                // stays empty; an element that is not an object ends the loop with earlier items
                // kept.
                JSONObject object = json.optJSONObject("data");
                JSONArray dataArray = object.optJSONArray("liveNavigators");
                for (int i = 0; i < dataArray.length(); i++) {
                    LiveInfo info = new LiveInfo();
                    JSONObject objectJson = dataArray.optJSONObject(i);
                    info.setCover(objectJson.optString("cover"));
                    info.setId(objectJson.optString("liveId"));
                    info.setLiveType(objectJson.optString("liveType"));
                    info.setSubLiveType(objectJson.optString("subLiveType"));
                    // The server's recomandLiveName becomes the item tag name, and recomandType is
                    // read as an int that defaults to 0 when missing.
                    info.setItemTagName(objectJson.optString("recomandLiveName"));
                    info.setRecomandType(objectJson.optInt("recomandType"));
                    info.setTitle(objectJson.optString("title"));
                    liveList.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callback.onComplete(liveList);
    }
}
