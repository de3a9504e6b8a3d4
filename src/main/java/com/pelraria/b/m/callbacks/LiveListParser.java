/*
 * Turns a live-list reply into a list of LiveRoomApi.parseAudience results for a ResultCallback.
 * Code "0" gives onResult with one item per data entry, in order; any other code or a parse error
 * gives onFail with msg or the fallback text.
 */
package com.pelraria.b.m.callbacks;

import java.util.ArrayList;
import java.util.List;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveListParser implements ResponseListener {
    final ResultCallback callback;

    LiveListParser(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            message = json.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                List list = new ArrayList<>();
                JSONArray data = json.optJSONArray("data");
                // A "0" reply without a data array throws here and the catch sends it to onFail,
                // so an empty success needs data to be an empty array.
                for (int i = 0; i < data.length(); i++) {
                    list.add(LiveRoomApi.parseAudience(data.optJSONObject(i)));
                }
                if (this.callback != null) {
                    this.callback.onResult(list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFail(message);
        }
    }
}
