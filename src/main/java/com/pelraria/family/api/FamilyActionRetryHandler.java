/*
 * Maps a JSON reply onto FamilyVoidCallback. "code" "200" calls onDone. Any other code or a parse
 * error calls onDoneFailed with "msg" or the fallback text. Nothing is called when the callback is
 * null.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyActionRetryHandler implements ResponseListener {
    final FamilyVoidCallback callback;

    FamilyActionRetryHandler(FamilyVoidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            // Taken before the success check so non-200 replies carry the server reason. A reply
            // without "msg" keeps the fallback.
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // Runs inside the try, so an exception thrown by onDone is caught and followed by
                // an onDoneFailed call.
                gFamilyVoidCache();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultCache3(string);
    }

    private void gFamilyVoidCache() {
        if (callback != null) {
            callback.onDone();
        }
    }

    private void gDefaultCache3(String string) {
        if (callback != null) {
            callback.onDoneFailed(string);
        }
    }
}
