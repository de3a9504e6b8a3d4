/*
 * Handles the reply to the check request that TipBroadcaster posts before a flagged broadcast.
 * When the reply's code is "1", the tip is sent to every stored conversation; otherwise an error
 * is shown. The six fields hold the broadcast arguments captured at request time and are passed to
 * sendTipsToEach unchanged.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import java.util.List;

import org.json.JSONObject;

final class SendTipsCallback implements ResponseListener {
    final List conversations;
    final String tips;
    final String title;
    final String imgUrl;
    final String url;
    final boolean clearAfterSend;

    SendTipsCallback(List list, String tips, String title, String imgUrl, String url, boolean z) {
        this.conversations = list;
        this.tips = tips;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
        this.clearAfterSend = z;
    }

    @Override
    public void onSuccess(String str) {
        String str2 = "";
        try {
            JSONObject jSONObject = new JSONObject(str);
            str2 = jSONObject.optString("msg");
            if ("1".equals(jSONObject.optString("code"))) {
                TipBroadcaster.sendTipsToEach(this.conversations, this.tips, this.title, this.imgUrl, this.url, this.clearAfterSend);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a code other than "1" or on a parse failure. The server's msg is shown when
        // present, else a fixed fallback text.
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(str2) ? "网络异常" : str2);
    }
}
