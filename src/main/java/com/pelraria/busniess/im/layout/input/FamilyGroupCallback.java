/*
 * Handles the family-card info response: on code "200" it sends a family invite message to the
 * current chat, built from the returned group id, image, name and recommended members; otherwise
 * it shows the response's msg as an error toast.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilyGroupCallback implements ResponseListener {
    final CustomInputLayout inputLayout;

    FamilyGroupCallback(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onSuccess(String response) {
        boolean success = false;
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            msg = jsonObject.optString("msg");
            if ("200".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object or member array throws inside the try, leaving success
                // false, so the msg read above is still toasted when not blank.
                String familyIdCode = data.optString("familyGroupId");
                String familyCover = data.optString("familyGroupImg");
                String familyName = data.optString("familyGroupName");
                JSONArray users = data.optJSONArray("recomandMembers");
                MessageSender.sendFamilyInviteMessage(this.inputLayout.isGroup, this.inputLayout.chatInfo.getId(), this.inputLayout.chatInfo.getAccId(), familyIdCode, familyCover, familyName, users.toString(), this.inputLayout.officialFamily ? 8 : this.inputLayout.getTextType(), null);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success && !StringUtils2.isBlank(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
