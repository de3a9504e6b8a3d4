/*
 * Decodes the per-user block status reply into IsBlackBean items, one per data entry, each
 * carrying the uid and status strings as sent. Success needs code "200" and a data field that is a
 * JSON array. Anything else, including unparseable text, reaches onFailure once.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.IsBlackListener;
import com.pelraria.busniess.friends.bean.IsBlackBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BlackStatusResponseHandler implements ResponseListener {
    final IsBlackListener callback;

    BlackStatusResponseHandler(IsBlackListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        String errorMessage = "网络异常!";

        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // This reads the msg key, not message. A missing key yields an empty failure text, so
            // the fallback survives only unparseable bodies.
            errorMessage = json.optString("msg");
            if ("200".equals(code)) {
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    List<IsBlackBean> result = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++) {
                        // A non-object entry makes optJSONObject return null, so the next call
                        // throws and the whole reply is reported as a failure with the msg text.
                        JSONObject itemJson = data.optJSONObject(i);
                        IsBlackBean item = new IsBlackBean();
                        item.setUid(itemJson.optString("uid"));
                        item.setStatus(itemJson.optString("status"));
                        result.add(item);
                    }

                    if (this.callback != null) {
                        this.callback.onSuccess(result);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.callback != null) {
            this.callback.onFailure(errorMessage);
        }
    }
}
