/*
 * Maps a JSON reply onto FamilyStatusCallback. "code" "200" calls onStatusUpdated. Any other code
 * or a parse error calls onStatusFailed with "msg" or the fallback text. Nothing is called for a
 * null callback.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyVoidHandler2 implements ResponseListener {
    final FamilyStatusCallback callback;

    FamilyVoidHandler2(FamilyStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            // Read before the code check so a non-200 reply carries the server's reason; a missing
            // key keeps the fallback.
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // Inside the try, so an exception from onStatusUpdated is caught and followed by
                // onStatusFailed.
                gFamilyStatusHandler();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler12(string);
    }

    private void gFamilyStatusHandler() {
        if (callback != null) {
            callback.onStatusUpdated();
        }
    }

    private void gDefaultHandler12(String string) {
        if (callback != null) {
            callback.onStatusFailed(string);
        }
    }
}
