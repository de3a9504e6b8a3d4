/*
 * Parses the family invite response and stores the result on FamilyInviteManager.invite.
 */
package com.pelraria.b.q.recommend;

import com.pelraria.busniess.family.bean.FamilyInviteBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class FamilyInviteCallback implements ResponseListener {
    final FamilyInviteManager manager;

    FamilyInviteCallback(FamilyInviteManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String jsonString) {
        // Cleared first, so a non-zero code, missing data or a parse error leaves invite null.
        // Only code "0" fills it, and ensureInvite will request again while it stays null.
        manager.invite = null;
        try {
            JSONObject object = new JSONObject(jsonString);
            String code = object.optString("code");
            if ("0".equals(code)) {
                manager.invite = JsonUtils.fromJson(object.optString("data"), FamilyInviteBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
