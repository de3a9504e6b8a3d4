/*
 * Parses a paged list response for a TextCallback: code "1" with a non-blank "data" string goes to
 * onSuccess. Any other code, empty data or a parse exception goes to onFailure with the code read
 * so far.
 */
package com.pelraria.b.r.request;

import com.pelraria.net.ResponseListener;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class PageResponseHandler implements ResponseListener {
    final TextCallback callback;

    PageResponseHandler(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject;
        String code = "";
        // Remains null for every code other than "1"; a reply {"code":"1"} with no data still
        // fails, giving onFailure("1").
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
