/*
 * Turns a raw JSON response into a DataCallback result: only code "1" with a non-blank "data"
 * reaches onSuccess. Any other code, missing data or unparsable text calls onFailure with the code
 * read so far.
 */
package com.pelraria.b.r.request;

import com.pelraria.net.ResponseListener;
import com.pelraria.b.r.callback.DataCallback;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class DataResponseHandler implements ResponseListener {
    final DataCallback callback;

    DataResponseHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject jsonObject;
        String code = "";
        // Stays null unless the code is "1"; with {"code":"0"} the callback gets onFailure("0"),
        // and with unparsable text it gets onFailure("").
        String dateJson = null;
        try {
            jsonObject = new JSONObject(response);
            code = jsonObject.optString("code");
            if ("1".equals(code)) {
                dateJson = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            if (!StringUtils2.isBlank(dateJson)) {
                callback.onSuccess(dateJson);
            } else {
                callback.onFailure(code);
            }
        }
    }
}
