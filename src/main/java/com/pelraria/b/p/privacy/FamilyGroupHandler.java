/*
 * On a "code" of "200" it stores the raw "data" string under "key_group_data", has the manager
 * parse it and reports true. Any other code, or an exception, reports false. Saving the string
 * first lets FamilyGroupManager.loadFromCache rebuild the same groups later from preferences.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class FamilyGroupHandler implements ResponseListener {

    final FamilyGroupManager manager;
    final CompleteCallback callback;

    FamilyGroupHandler(FamilyGroupManager manager, CompleteCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Success here is "200", unlike the "0" that the blind-date handlers check.
            if ("200".equals(json.optString("code"))) {
                String data = json.optString("data");
                SharedPrefsHelper.putString3("key_group_data", data);
                manager.parseGroupData(data);
                if (callback != null) {
                    callback.onComplete(true);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
