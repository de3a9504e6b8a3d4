/*
 * Receives the guardian list response and passes its "data" string to onGuardiansLoaded when
 * "code" is "1". Any other code, or a parse error, calls refreshUi directly, so the loading
 * indicators stop either way.
 */
package com.pelraria.busniess.mine.view.guardian;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class GuardianListCallback implements ResponseListener {
    final GuardianListActivity activity;

    GuardianListCallback(GuardianListActivity guardianListActivity) {
        this.activity = guardianListActivity;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (TextUtils.equals("1", jSONObject.optString("code"))) {
                String optString = jSONObject.optString("data");
                this.activity.onGuardiansLoaded(optString);
                // Returns here because onGuardiansLoaded already calls refreshUi.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.refreshUi();
    }
}
