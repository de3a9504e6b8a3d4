/*
 * Reads the user's family role from a response and reports role, manager flag, top-ranked member
 * and sign flag to a FamilyMemberCallback. The callback gets defaults when the code is not "200",
 * data is absent or parsing fails.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.im.callback2.FamilyMemberCallback;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyInfoParser implements ResponseListener {
    final FamilyMemberCallback callback;

    FamilyInfoParser(FamilyMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        // Defaults sent on failure: isManager "0", role "1", isSign "0" and a null member.
        String isManager = "0";
        String role = "1";
        FamilyMemberInfo info = null;
        String isSign = "0";
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // Once data exists these replace the defaults even when a key is missing, in
                    // which case optString gives an empty string.
                    isManager = data.optString("isManager");
                    role = data.optString("role");
                    isSign = data.optString("isSign");
                    // info stays null unless topRanking is an object.
                    JSONObject rankingObject = data.optJSONObject("topRanking");
                    if (rankingObject != null) {
                        info = new FamilyMemberInfo();
                        info.setAccid(rankingObject.optString("accid"));
                        info.setHeadImg(rankingObject.optString("headImg"));
                        info.setInviteCode(rankingObject.optString("inviteCode"));
                        info.setNickName(rankingObject.optString("nickName"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFamilyMember(role, isManager, info, isSign);
        }
    }
}
