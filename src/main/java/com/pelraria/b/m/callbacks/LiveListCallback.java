/*
 * Parses the live list response into a list of LiveInfo and hands it to the callback on every
 * path. The callback gets null when the code is not "0" or the body is not JSON, and a list
 * otherwise.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveListCallback implements ResponseListener {

    final CompleteCallback callback;

    LiveListCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        ArrayList arrayList = null;
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (TextUtils.equals(jSONObject.optString("code"), "0")) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                // The list is created before data is read, so a missing data object makes the next
                // line throw with the list already empty, and the callback then gets an empty list
                // rather than null.
                arrayList = new ArrayList();
                JSONArray optJSONArray = optJSONObject.optJSONArray("liveList");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        arrayList.add(LiveJsonParser.parseLiveInfo(optJSONArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(arrayList);
        }
    }
}
