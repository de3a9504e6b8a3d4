/*
 * Handles the reply to a family invite request. On code "200" it sends a family invite message
 * built from the data object's group id, image, name, invite code, accid and recommended members.
 * The result is passed as a boolean to the optional requestOpenIMCallback, and on failure the
 * server's msg is toasted when present.
 */
package com.pelraria.busniess.family.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.chat.message.MessageSender;

class InviteResponseListener implements ResponseListener {
    final FamilyInviteActivity activity;
    final RequestCallback requestOpenIMCallback;

    InviteResponseListener(FamilyInviteActivity activity, RequestCallback requestOpenIMCallback) {
        this.activity = activity;
        this.requestOpenIMCallback = requestOpenIMCallback;
    }

    @Override
    public void onSuccess(final String response) {
        // Stays false unless the message is sent. A parse error, or a missing data or
        // recomandMembers object, ends in the catch with it still false.
        boolean success = false;
        String msg = "";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg");
            // optString returns numbers as text, so a numeric 200 code also matches.
            if ("200".equals(code)) {
                JSONObject dataObj = json.optJSONObject("data");
                String familyGroupId = dataObj.optString("familyGroupId");
                String familyGroupImg = dataObj.optString("familyGroupImg");
                String familyGroupName = dataObj.optString("familyGroupName");

                JSONArray array = dataObj.optJSONArray("recomandMembers");
                MessageSender.sendFamilyInviteMessage(false, dataObj.optString("inviteCode"),
                        dataObj.optString("accid"), familyGroupId, familyGroupImg, familyGroupName,
                        array.toString(), 0, null);
                success = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        if (this.requestOpenIMCallback != null) {
            this.requestOpenIMCallback.onSuccess(success);
        }

        // An unparseable body leaves msg empty, so no toast appears. A "200" reply that fails
        // after msg was read still shows that msg.
        if (!success && !StringUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
