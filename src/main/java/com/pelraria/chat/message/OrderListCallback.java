/*
 * Parses a server reply into a list of game orders, one PlayGameOrderBean per element of the data
 * array, and hands the list to the callback. A code other than "1", a missing array or a parse
 * failure still delivers whatever list was built so far, which may be empty.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderListCallback implements ResponseListener {
    final CompleteCallback callback;

    OrderListCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String str) {
        List arrayList = new ArrayList();
        try {
            // With no callback nothing is parsed. Returning here also skips the final onComplete,
            // which would otherwise be called on the null field.
            if (this.callback == null) {
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            if (TextUtils.equals("1", jSONObject.optString("code"))) {
                JSONArray optJSONArray = jSONObject.optJSONArray("data");
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        arrayList.add(PlayGameOrderBean.parserOrderBean(optJSONArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs after a caught exception, so elements parsed before the failure are still
        // delivered.
        this.callback.onComplete(arrayList);
    }
}
