/*
 * Handles the reply to a mute request from GroupApi.setMemberForbidden: only a "200" code sends a
 * group tip for accid, while any other code or a parse failure is logged or ignored.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ForbidMemberCallback implements ResponseListener{
    final String accid;
    final String groupId;

    ForbidMemberCallback(String groupId, String accid) {
        this.groupId = groupId;
        this.accid = accid;
    }

    @Override
    public void onSuccess(String json) {
        try {
            if (TextUtils.equals(new JSONObject(json).optString("code"), "200")) {
                MessageSender.sendMuteTip(groupId, accid, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
