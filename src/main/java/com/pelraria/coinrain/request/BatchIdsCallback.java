/*
 * Parses a server reply into a list of strings for a RequestCallback. A code of "1" passes the
 * parsed data field to onSuccess; anything else calls onError with code 0.
 */
package com.pelraria.coinrain.request;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

final class BatchIdsCallback implements ResponseListener {

    final RequestCallback callback;

    BatchIdsCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        ArrayList<String> list = null;
        String message = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The code is compared as a string, so a numeric 1 in the JSON also matches,
                // because optString converts it.
                if (TextUtils.equals("1", jsonObject.optString("code"))) {
                    String data = jsonObject.optString("data");
                    list = JsonUtils.parseStringList(data);
                } else {
                    message = jsonObject.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            // An empty body, a parse exception, a code other than "1" or a null parsed list all
            // end here; message stays null unless the server sent a code other than "1".
            if (list == null) {
                callback.onError(0, message);
            } else {
                callback.onSuccess(list);
            }
        }
    }
}
