/*
 * Turns a JSON response into one code/text pair for a CodeMessageListener. On code "0" the text is
 * the data field, and on any other code it is the msg field, so callers receive the server's error
 * message.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.CodeMessageListener;

import org.json.JSONObject;

final class CodeMessageCallback implements ResponseListener {

    final CodeMessageListener listener;

    CodeMessageCallback(CodeMessageListener codeMessageListener) {
        this.listener = codeMessageListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("code");
            String optString2 = jSONObject.optString("data");
            String optString3 = jSONObject.optString("msg");
            if (this.listener != null) {
                if (TextUtils.equals("0", optString)) {
                    this.listener.onResult(optString, optString2);
                    return;
                } else {
                    this.listener.onResult(optString, optString3);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onResult("-1", "");
        }
    }
}
