/*
 * Parses the reply and calls onFinish only when its code is "0"; any other code, or a reply that
 * fails to parse, just prints the stack trace and leaves the listener uncalled.
 */
package com.pelraria.b.q.task;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;
import com.pelraria.widget.callback.FinishCallback;

final class FinishResponseCallback implements ResponseListener {
    final FinishCallback listener;

    FinishResponseCallback(FinishCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("code"))) {
                listener.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
