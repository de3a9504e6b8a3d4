package com.pelraria.b.p.privacy;

import com.pelraria.mine.service.impl.UserProfileHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * On code "0", stores the charm and wealth levels that the data carries. Anything else is ignored.
 */
class WealthLevelHandler implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            if ("0".equals(json.optString("code")) && data != null) {
                UserProfileHelper.saveLevels(data.optString("charmLevel"), data.optString("wealthLevel"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
