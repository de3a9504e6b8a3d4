/*
 * Refreshes the same invite and relation fields as GameRelationCallback, but keeps earlier values
 * when task data is missing instead of returning early. It then acts on the result by showing a
 * toast for a pending invite, an invitation dialog when inviting is possible, or a tips dialog.
 */
package com.pelraria.busniess.im.menu;

import android.text.TextUtils;

import com.pelraria.busniess.im.dialog.CpInvitationDialog;
import com.pelraria.busniess.im.dialog.TipsDialog;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GameStatusCallback implements CompleteCallback<JSONObject> {
    final CustomGameFragment fragment;

    GameStatusCallback(CustomGameFragment customGameFragment) {
        this.fragment = customGameFragment;
    }

    @Override
    public void onComplete(JSONObject jSONObject) {
        if (jSONObject != null) {
            try {
                JSONObject optJSONObject = jSONObject.optJSONObject("invite_info");
                CustomGameFragment customGameFragment = this.fragment;
                customGameFragment.unusedText = optJSONObject != null ? optJSONObject.optString("invite_status") : customGameFragment.unusedText;
                this.fragment.cpStatus = jSONObject.optString("relation_status");
                if (TextUtils.equals(this.fragment.cpStatus, "1")) {
                    JSONObject optJSONObject2 = jSONObject.optJSONObject("task_info");
                    JSONObject optJSONObject3 = optJSONObject2 != null ? optJSONObject2.optJSONObject("task") : null;
                    CustomGameFragment customGameFragment2 = this.fragment;
                    // If task_info or its task object is missing, the previous shakeStatus is
                    // kept.
                    customGameFragment2.shakeStatus = optJSONObject3 != null ? optJSONObject3.optString("detail") : customGameFragment2.shakeStatus;
                } else {
                    this.fragment.shakeStatus = jSONObject.optString("relation_message");
                }
                // The branches are tested in order and only the first match fires. Invite "1" with
                // relation "1" shows the sent-invite toast, not the tips dialog. Invite "0" with
                // relation "3" opens CpInvitationDialog. Invite "0" with relation "2" matches
                // nothing.
                if (TextUtils.equals(this.fragment.unusedText, "1")) {
                    UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_game_send_invite));
                } else if (TextUtils.equals(this.fragment.unusedText, "2")) {
                    UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_game_received_invite));
                } else if (TextUtils.equals(this.fragment.unusedText, "0")
                        && (TextUtils.equals(this.fragment.cpStatus, "0") || TextUtils.equals(this.fragment.cpStatus, "3"))) {
                    // The dialog receives the fragment's inviteCode, accountId and nickName
                    // together with the shakeStatus just computed.
                    CpInvitationDialog.show(this.fragment.getContext(), this.fragment.inviteCode, this.fragment.accountId, this.fragment.nickName, this.fragment.shakeStatus, true);
                } else if (TextUtils.equals(this.fragment.unusedText, "3") || TextUtils.equals(this.fragment.cpStatus, "1")) {
                    TipsDialog.showDialog(this.fragment.getContext(), this.fragment.cpStatus, this.fragment.shakeStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
