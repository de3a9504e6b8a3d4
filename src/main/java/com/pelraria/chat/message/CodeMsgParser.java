/*
 * Parses a JSON response into its code and msg strings and hands both to a CodeMsgCallback,
 * whatever the code value is. optString yields an empty string for a missing key.
 */
package com.pelraria.chat.message;

import com.pelraria.im.callback2.CodeMsgCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class CodeMsgParser implements ResponseListener {
    final CodeMsgCallback callback;

    CodeMsgParser(CodeMsgCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        try {
            // A body that is not valid JSON throws here; the exception is only printed and the
            // callback is not called.
            JSONObject json = new JSONObject(success);
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (this.callback != null) {
                this.callback.onCodeMsg(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
