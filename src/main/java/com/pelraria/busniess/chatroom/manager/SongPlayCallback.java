/*
 * Maps a play request's reply to a RequestCallback: code "0" gives onSuccess(true), and any other
 * code or an unparsable body gives onError(-1, message). The message is the server's msg, or a
 * built-in default text when msg is blank.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/** 歌曲播放回调 */
final class SongPlayCallback implements ResponseListener {
    final RequestCallback callback;

    SongPlayCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        boolean suc = false;
        String msg = "";
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            msg = root.optString("msg");
            suc = TextUtils.equals("0", code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            if (suc) {
                callback.onSuccess(true);
            } else {
                // Because msg starts empty, a parse failure and a reply without msg both fall back
                // to the default text.
                msg = StringUtils2.isBlank(msg) ?
                        "\u6b4c\u66f2\u64ad\u653e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" :
                        msg;
                callback.onError(-1, msg);
            }
        }
    }
}
