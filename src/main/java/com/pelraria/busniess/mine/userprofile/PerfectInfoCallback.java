/*
 * Parses the JSON reply of a profile edit request and reports the outcome to an optional
 * RequestCallback. On code "0" it stores the reply's perfect_v value in the account manager and
 * passes the data object onward as text. Any other code, and any exception while parsing, ends in
 * onError with the code and message.
 */
package com.pelraria.busniess.mine.userprofile;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class PerfectInfoCallback implements ResponseListener {
    final RequestCallback callback;

    PerfectInfoCallback(RequestCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        // These defaults survive only if parsing fails before the fields are read. For example, a
        // non-JSON body reaches onError with code text "-1" and this message.
        String successMsg = "网络异常";
        String code = "-1";
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string for a missing key, so a reply without "code" never
            // equals "0" and takes the error path.
            successMsg = jsonObject.optString("message");
            code = jsonObject.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                // The account's perfect_v value is updated before the caller is notified, so the
                // caller already sees the new value.
                AccountManager.getInstance(AppGlobals.getContext()).
                        setPerfectV(jsonData.optString("perfect_v"));
                if (callback != null) {
                    callback.onSuccess(jsonObject.optString("data"));
                }
                // Returning here keeps a successful reply from also falling through to onError.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(StringUtils2.toInt(code), successMsg);
        }
    }
}
