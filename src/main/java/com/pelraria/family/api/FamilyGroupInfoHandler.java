/*
 * Loads group basics for a FamilyGroupLoadCallback. "200" replies are parsed with
 * FamilyApi.parseGroupBasic and sent to onGroupLoaded. All other codes and exceptions lead to
 * onGroupCleared without a message.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyGroupLoadCallback;
import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyGroupInfoHandler implements ResponseListener {
    final FamilyGroupLoadCallback callback;

    FamilyGroupInfoHandler(FamilyGroupLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            final JSONObject jSONObject = new JSONObject(json);
            String optString = jSONObject.optString("code");
            if ("200".equals(optString)) {
                // Receives null when the reply has no "data" object; the parser's handling of that
                // decides which callback runs.
                FamilyGroupBasicBean parseGroupBasic = FamilyApi.parseGroupBasic(jSONObject.optJSONObject("data"));
                // Called inside the try, so an exception thrown by onGroupLoaded is caught and
                // turns into an onGroupCleared call as well.
                if (callback != null) {
                    callback.onGroupLoaded(parseGroupBasic);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler5();
    }

    private void gDefaultHandler5() {
        if (callback != null) {
            callback.onGroupCleared();
        }
    }
}
