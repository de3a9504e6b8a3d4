/*
 * Reports an operation result to a FamilyOperationCallback. A "200" code calls onOperationDone.
 * Any other outcome calls onOperationFailed with both the raw "code" and the message, so the
 * caller can branch on the code.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyOperationCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyCodeMessageHandler implements ResponseListener {
    final FamilyOperationCallback callback;

    FamilyCodeMessageHandler(FamilyOperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Stays empty until parsing reaches the code, so an invalid JSON body reports an empty
        // code with the fallback message.
        String code = "";
        String message = "网络异常!";
        try {
            JSONObject jSONObject = new JSONObject(result);
            code = jSONObject.optString("code");
            // Read before the code check so failures carry the server's text; without "msg" the
            // fallback stays.
            message = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                sendFamilySuccessMessage();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendFamilyDefaultMessage(code, message);
    }

    private void sendFamilySuccessMessage() {
        if (callback != null) {
            callback.onOperationDone();
        }
    }

    private void sendFamilyDefaultMessage(String code, String message) {
        if (callback != null) {
            callback.onOperationFailed(code, message);
        }
    }
}
