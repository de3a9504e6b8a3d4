/*
 * Parses an HTTP reply as JSON. Any code other than the string "1" shows the reply's msg as an
 * error toast; replies that fail to parse are only printed.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

final class ResultToastCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!TextUtils.equals("1", jsonObject.optString("code"))) {
                UserErrorToaster.showErrorMessage(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
