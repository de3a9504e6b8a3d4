/*
 * Handles search replies for a TextCallback by reading "code" and, when it is "1", the "data"
 * string. Non-blank data goes to onSuccess, and everything else goes to onFailure with the code.
 */
package com.pelraria.b.r.request;

import com.pelraria.net.ResponseListener;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/**
 * 功能描述：处理搜索接口的ResponseHandler
 *
 */
final class ScrollResponseHandler implements ResponseListener {
    final TextCallback callback;

    ScrollResponseHandler(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject;
        String code = "";
        // Set only when the code is "1"; after a parse error the code is still "", so the callback
        // receives onFailure("").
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
