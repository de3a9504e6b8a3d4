/*
 * Merges the server's new-post flag into a stored red-dot flag and broadcasts the result as event
 * 215; failures are only logged.
 */
package com.pelraria.family.api;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONObject;

final class FamilyDynamicRedDotHandler
        implements ResponseListener {
    FamilyDynamicRedDotHandler() {
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                boolean local = SharedPrefsHelper.getBoolean2("key_family_dynamic_red_dot", Boolean.valueOf(false));
                boolean newPostFlag = local;
                // The stored flag is sticky: a stored true stays true whatever the server says,
                // and a stored false takes the server value. For example, stored false with
                // newPostFlag true stores and sends true.
                if (!newPostFlag)
                    newPostFlag = data.optBoolean("newPostFlag");
                SharedPrefsHelper.putBoolean2("key_family_dynamic_red_dot", Boolean.valueOf(newPostFlag));
                EventDispatcher.getInstance().sendEventWithData(215, Boolean.valueOf(newPostFlag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
