/*
 * Parses group basics from "data" with FamilyApi.parseGroupBasic and hands the bean to
 * onGroupInfoLoaded when "code" is "200". Any other code or exception calls onGroupInfoCleared,
 * which carries no message. A null callback skips both.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyGroupInfoCallback;
import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyGroupBasicHandler implements ResponseListener {
    final FamilyGroupInfoCallback callback;

    FamilyGroupBasicHandler(FamilyGroupInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        try {
            final JSONObject jSONObject = new JSONObject(string);
            String code = jSONObject.optString("code");
            if ("200".equals(code)) {
                // Receives null when "data" is absent; how the parser handles that decides whether
                // the loaded or the cleared path runs.
                FamilyGroupBasicBean basic = FamilyApi.parseGroupBasic(jSONObject.optJSONObject("data"));
                gGroupBasicHandler(basic);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler10();
    }

    private void gGroupBasicHandler(FamilyGroupBasicBean familyGroupBasicBean) {
        if (callback != null) {
            callback.onGroupInfoLoaded(familyGroupBasicBean);
        }
    }

    private void gDefaultHandler10() {
        if (callback != null) {
            callback.onGroupInfoCleared();
        }
    }
}
