/*
 * Reads pending orders from a server reply and passes them to the callback as a list of
 * PlayGameOrderBean. Orders are parsed from data.list only when the code is "1" and
 * data.pendingOrderNum is neither blank nor "0". Each parsed order stores that count as its accept
 * number. When a callback is set it gets a list, which is empty when a condition fails or parsing
 * throws before the first order.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.common.drawable.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class PendingOrderCallback implements ResponseListener {
    final CompleteCallback callback;

    PendingOrderCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String str) {
        List arrayList = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (TextUtils.equals("1", jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                String optString = optJSONObject.optString("pendingOrderNum");
                // A count of "0" or a blank count skips the list, even when data.list holds
                // entries.
                if (!StringUtils2.isBlank(optString) && !TextUtils.equals("0", optString)) {
                    JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                    // With a nonzero count but no list array, length() throws and the catch leaves
                    // the list empty.
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        PlayGameOrderBean parserOrderBean = PlayGameOrderBean.parserOrderBean(optJSONArray.optJSONObject(i));
                        // Every order gets the same total count string; for example, three orders
                        // with pendingOrderNum "3" each store "3".
                        parserOrderBean.setAcceptNum(optString);
                        arrayList.add(parserOrderBean);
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
