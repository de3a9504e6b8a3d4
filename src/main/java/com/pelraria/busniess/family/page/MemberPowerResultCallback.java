/*
 * Handles the result of a power request on a member. Both paths return early once the pager is
 * stopped.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.noble.dialog.NobleDefenseDialog;
import com.xyz.qingtian.R;

class MemberPowerResultCallback implements FamilyMemberCallback {

    final FamilyCenterMemberPager pager;
    /**
     * This is the power code requested; the failure callback's own code parameter shadows it, so
     * this.code is used there.
     */
    final String code;
    final FamilyMemberInfo member;

    MemberPowerResultCallback(FamilyCenterMemberPager pager, String code, FamilyMemberInfo member) {
        this.pager = pager;
        this.code = code;
        this.member = member;
    }

    @Override
    public void onMemberLoaded(FamilyMemberInfo memberInfo) {
        if (pager.stopped) {
            return;
        }
        // The member held from the request and the member returned by the server are both passed
        // on.
        pager.handleMemberOperation(code, member, memberInfo);
        UserErrorToaster.showErrorToast(R.string.family_handle_power_success);
    }

    @Override
    public void onMemberFailed(String error, String code) {
        if (pager.stopped) {
            return;
        }
        // Failure code "2" shows the error in a defense dialog and sends a tip message with the
        // team id, the member's invite code, the user's role and the requested power code.
        if (TextUtils.equals("2", code)) {
            NobleDefenseDialog dialog = new NobleDefenseDialog(pager.context);
            dialog.setContent(error);
            dialog.show();
            MessageSender.requestSuperOperationTip(pager.teamId, member.getInviteCode(), pager.familyRole, this.code);
        } else if (!TextUtils.isEmpty(error)) {
            UserErrorToaster.showErrorMessage(error);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_handle_power_fail);
        }
    }
}
