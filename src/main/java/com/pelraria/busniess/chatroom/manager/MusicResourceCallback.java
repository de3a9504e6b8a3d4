/*
 * Fetches the audio resource to sing: parses data.songDetail into a KtvMusicResource and hands it
 * to onSuccess only when it has a non-blank play URL. Every other outcome toasts a message and
 * calls onError with -1. That message is the built-in default unless the code was not "0", in
 * which case the server's msg replaces it.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

/** 演唱音频url的回调 */
final class MusicResourceCallback implements ResponseListener {
    final RequestCallback callback;

    MusicResourceCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        KtvMusicResource point = null;
        // Default failure text, kept when code is "0" but songDetail is missing or parsing throws.
        String msg = "\u6b4c\u66f2\u70b9\u64ad\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    JSONObject song = data.optJSONObject("songDetail");
                    if (song != null) {
                        point = KtvMusicResource.parser(song);
                    }
                }
            } else {
                // Becomes empty if msg is absent, replacing the default.
                msg = root.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both the toast and the report are skipped when no callback was supplied.
        if (callback != null) {
            if (point == null || StringUtils2.isBlank(point.getPlayUrl())) {
                UserErrorToaster.showErrorMessage(msg);
                callback.onError(-1, msg);
            } else {
                callback.onSuccess(point);
            }
        }
    }
}
