/*
 * Handles the server reply to a member action picked in the power dialog. It keeps the picked
 * action code so the pager can apply it locally on success or pass it on in a tip request after a
 * refusal.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.noble.dialog.NobleDefenseDialog;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

class FamilyMemberActionResultListener implements FamilyMemberCallback {
    final FamilyMemberActionListener listener;
    final String code;

    FamilyMemberActionResultListener(FamilyMemberActionListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onMemberLoaded(FamilyMemberInfo familyMemberInfo) {
        // Replies can arrive after the pager is torn down, so both callbacks return early once
        // destroyed is set, before they touch its views or context.
        if (listener.pager.destroyed) {
            return;
        }
        listener.pager.handleMemberAction(code, listener.info, familyMemberInfo);
        UserErrorToaster.showErrorToast(R.string.family_handle_power_success);
    }

    @Override
    public void onMemberFailed(String msg, String code) {
        if (listener.pager.destroyed) {
            return;
        }
        // The parameter code here is the server's failure code and shadows the field, so this.code
        // is the picked action code. Failure "2" shows the server message in a NobleDefenseDialog
        // and requests a tip carrying the pager's inviteCodeKey.
        if (TextUtils.equals("2", code)) {
            NobleDefenseDialog dialog = new NobleDefenseDialog(listener.pager.context);
            dialog.setContent(msg);
            dialog.show();
            MessageSender.requestSuperOperationTip(listener.pager.familyInfo.getCode(), listener.info.getInviteCode(), listener.pager.inviteCodeKey, this.code);
        } else {
            // Every other failure shows the server message as a toast, or the generic failure
            // string when the message is empty.
            if (!TextUtils.isEmpty(msg)) {
                UserErrorToaster.showErrorMessage(msg);
            } else {
                UserErrorToaster.showErrorToast(R.string.family_handle_power_fail);
            }
        }
    }
}
