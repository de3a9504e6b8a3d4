/*
 * Maps a JSON reply onto SuccessErrorCallback. A "code" of "200" calls onSuccess. Any other code
 * or a parse failure calls onError with "msg" or the fallback text. A null callback turns both
 * into no-ops.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.SuccessErrorCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyCompletionHandler implements ResponseListener {
    final SuccessErrorCallback callback;

    FamilyCompletionHandler(SuccessErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            // Read before the code check so a non-200 reply reports the server's reason.
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // Within the try, so an exception thrown by onSuccess is caught and then reported
                // through onError.
                gFamilyCompletionHandler2();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler3(string);
    }

    private void gFamilyCompletionHandler2() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void gDefaultHandler3(String string) {
        if (callback != null) {
            callback.onError(string);
        }
    }
}
