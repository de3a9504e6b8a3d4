/*
 * Turns the answer to a KTV song request into a KtvMusicResource for the RequestCallback. On code
 * "0" it parses data.songDetail. Success is reported only when that yields a resource with a
 * non-blank play URL, and every other outcome goes to onError with code -1.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class KtvMusicCallback implements ResponseListener {
    final RequestCallback callback;

    KtvMusicCallback(RequestCallback requestCallback) {
        callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        // Default error text, used when parsing fails. A code other than "0" replaces it with the
        // server's msg.
        String message = "申请失败，请重试";
        KtvMusicResource ktvMusicResource = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    JSONObject songDetail = data.optJSONObject("songDetail");
                    if (songDetail != null) {
                        ktvMusicResource = KtvMusicResource.parser(songDetail);
                    }
                }
            } else {
                message = jsonObject.optString("msg");
            }
            // From here on, response holds the error text, not the raw body, and only onError
            // reads it.
            response = message;
        } catch (Exception e) {
            e.printStackTrace();
            response = message;
        }
        if (callback == null) {
            return;
        }
        // Code "0" without songDetail, or with a blank play URL, still goes to onError, carrying
        // the default text because message was never overwritten on that path.
        if (ktvMusicResource == null || StringUtils2.isBlank(ktvMusicResource.getPlayUrl())) {
            callback.onError(-1, response);
        } else {
            callback.onSuccess(ktvMusicResource);
        }
    }
}
