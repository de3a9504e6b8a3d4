/*
 * Handles the result of a power request made from the tourist pager. It works like
 * MemberPowerResultCallback but checks destroyed and reads ids from the tourist pager.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.noble.dialog.NobleDefenseDialog;
import com.xyz.qingtian.R;

class PowerOperationCallback implements FamilyMemberCallback {

    final TouristPowerListener owner;
    final String powerCode;

    PowerOperationCallback(TouristPowerListener owner, String powerCode) {
        this.owner = owner;
        this.powerCode = powerCode;
    }

    @Override
    public void onMemberLoaded(FamilyMemberInfo member) {
        if (owner.pager.destroyed) {
            return;
        }
        // The requested code, the member from the dialog and the returned member are all passed
        // on.
        owner.pager.handleMemberAction(powerCode, owner.member, member);
        UserErrorToaster.showErrorToast(R.string.family_handle_power_success);
    }

    @Override
    public void onMemberFailed(String error, String code) {
        if (owner.pager.destroyed) {
            return;
        }
        if (TextUtils.equals("2", code)) {
            NobleDefenseDialog dialog = new NobleDefenseDialog(owner.pager.context);
            dialog.setContent(error);
            dialog.show();
            // The tip request identifies the family by its code and sends the pager's
            // inviteCodeKey where the member pager sends the user's role.
            MessageSender.requestSuperOperationTip(
                owner.pager.familyInfo.getCode(),
                owner.member.getInviteCode(),
                owner.pager.inviteCodeKey,
                powerCode
            );
        } else if (!TextUtils.isEmpty(error)) {
            UserErrorToaster.showErrorMessage(error);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_handle_power_fail);
        }
    }
}
