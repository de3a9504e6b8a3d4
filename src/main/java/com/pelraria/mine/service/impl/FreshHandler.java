/*
 * Parses a fresh-flag response, stores the flag on the account as "1" or "0", and reports either
 * the boolean or an error to a RequestCallback.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FreshHandler implements ResponseListener {

    final RequestCallback<Boolean> callback;

    FreshHandler(RequestCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        // Starts true, so every path except a delivered success ends in onError(-1, "").
        boolean error = true;
        try {
            JSONObject data = new JSONObject(string);
            String code = data.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject dataObj = data.optJSONObject("data");
                boolean fresh = dataObj.optBoolean("fresh");
                AccountManager.getInstance(AppGlobals.getContext())
                        .setFresh(fresh ? "1" : "0");
                if (callback != null) {
                    callback.onSuccess(fresh);
                    error = false;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // This one branch covers a non-"0" code, a missing data object and a parse exception
        // alike.
        if (error && callback != null) {
            callback.onError(-1, "");
        }
    }
}
