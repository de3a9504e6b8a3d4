/*
 * Parses a family-info response and passes its inFamily flag and familyGroupId to the input bar's
 * more-tip state.
 */
package com.pelraria.busniess.im.activity;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

class SingleChatFamilyInfoCallback implements ResponseListener {
    final SingleChatActivity it;

    SingleChatFamilyInfoCallback(SingleChatActivity singleChatActivity) {
        this.it = singleChatActivity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            // Only a code of "200" applies the state. Bad JSON or a missing data object throws
            // inside the try, and the exception is only printed.
            if ("200".equals(responseObj.optString("code"))) {
                JSONObject data = responseObj.optJSONObject("data");
                this.it.chatLayout.getInputLayout().setMoreTipState(data.optBoolean("inFamily"), data.optString("familyGroupId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
