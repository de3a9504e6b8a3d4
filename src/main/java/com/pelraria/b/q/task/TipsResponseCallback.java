package com.pelraria.b.q.task;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;
import com.pelraria.widget.callback.BooleanResultCallback;

/**
 * Reads the boolean tips from data and passes it to onResult when the code is "0". Otherwise
 * onFailure is called once.
 */
final class TipsResponseCallback implements ResponseListener {
    final BooleanResultCallback listener;

    TipsResponseCallback(BooleanResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("code"))) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object throws here and lands in onFailure; optBoolean gives false
                // when tips is absent and also accepts the string "true".
                boolean tips = data.optBoolean("tips");
                if (listener != null) {
                    listener.onResult(tips);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFailure();
        }
    }
}
