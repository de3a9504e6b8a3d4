/*
 * Converts a raw JSON reply into a TextCallback result. Only a "1" code with non-blank "data" goes
 * to onSuccess; any other outcome, including unparsable text, goes to onFailure with the code
 * read.
 */
package com.pelraria.b.r.request;

import com.pelraria.net.ResponseListener;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class TextResponseHandler implements ResponseListener {
    final TextCallback callback;

    TextResponseHandler(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject;
        String code = "";
        // Left null for codes other than "1"; for example {"code":"2","data":"x"} still ends in
        // onFailure("2").
        String textJson = null;
        try {
            jsonObject = new JSONObject(response);
            code = jsonObject.optString("code");
            if ("1".equals(code)) {
                textJson = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            if (!StringUtils2.isBlank(textJson)) {
                callback.onSuccess(textJson);
            } else {
                callback.onFailure(code);
            }
        }
    }
}
