/*
 * Works like the songDetail variant, except the KtvMusicResource is parsed straight from the data
 * object and failures are reported only through onError, with no toast.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** 演唱音频url的回调(不带songDetail) */
final class MusicResourceDataCallback implements ResponseListener {
    final RequestCallback callback;

    MusicResourceDataCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        KtvMusicResource point = null;
        // Default failure text, kept when code is "0" but data is missing or parsing throws; a
        // non-"0" code swaps in the server's msg.
        String msg = "\u6b4c\u66f2\u70b9\u64ad\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    point = KtvMusicResource.parser(data);
                }
            } else {
                msg = root.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (callback != null) {
            // A parsed resource with a blank play URL still counts as failure, so onSuccess is
            // only reached with a non-blank play URL.
            if (point == null || StringUtils2.isBlank(point.getPlayUrl())) {
                callback.onError(-1, msg);
            } else {
                callback.onSuccess(point);
            }
        }
    }
}
