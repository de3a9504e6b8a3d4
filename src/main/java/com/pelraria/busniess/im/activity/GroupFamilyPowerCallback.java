/*
 * Reports the outcome of a family member operation in GroupFamilyChatActivity. The four stored
 * values let success call handleMemberOperation with them before showing a success toast. Failure
 * code "2" shows a dialog and requests a tip message. Other failures toast the server message or a
 * fallback string. Both outcomes return early when the activity is finishing or destroyed.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.noble.dialog.NobleDefenseDialog;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.xyz.qingtian.R;

class GroupFamilyPowerCallback implements FamilyMemberCallback {

    final GroupFamilyChatActivity familyActivity;


    /**
     * These four values are stored unchanged for handleMemberOperation and
     * requestSuperOperationTip.
     */
    final String accId;
    final String groupId;
    final String targetAccId;
    final String memberRole;

    GroupFamilyPowerCallback(GroupFamilyChatActivity groupFamilyChatActivity, String accId, String groupId, String targetAccId, String memberRole) {
        this.familyActivity = groupFamilyChatActivity;
        this.accId = accId;
        this.groupId = groupId;
        this.targetAccId = targetAccId;
        this.memberRole = memberRole;
    }

    @Override
    public void onMemberLoaded(FamilyMemberInfo familyMemberInfo) {
        // When isFinishingOrDestroyed() is true, neither outcome shows anything.
        if (this.familyActivity.isFinishingOrDestroyed()) {
            return;
        }
        // The activity-side update runs before the success toast.
        this.familyActivity.handleMemberOperation(this.accId, this.groupId, this.targetAccId, this.memberRole);
        UserErrorToaster.showErrorToast(R.string.family_handle_power_success);
    }

    @Override
    public void onMemberFailed(String msg, String code) {
        if (this.familyActivity.isFinishingOrDestroyed()) {
            return;
        }
        // Error code "2" shows msg in a NobleDefenseDialog and sends through
        // MessageSender instead of a toast; the return stops the generic error below.
        if (TextUtils.equals("2", code)) {
            // The dialog is built on the activity's currentActivity rather than the callback's own
            // context.
            NobleDefenseDialog nobleDefenseDialog = new NobleDefenseDialog(this.familyActivity.currentActivity);
            nobleDefenseDialog.setContent(msg);
            nobleDefenseDialog.show();
            // The activity's own group id goes first, then groupId, targetAccId and accId; accId
            // is last here but first in handleMemberOperation.
            MessageSender.requestSuperOperationTip(this.familyActivity.groupInfo.getId(), this.groupId, this.targetAccId, this.accId);
            return;
        }
        // A failure with an empty msg, for example code "1" with "", shows the fixed
        // family_handle_power_fail string.
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_handle_power_fail);
        }
    }

}
