/*
 * Reports the outcome of a join request to GroupFamilyChatActivity. It dismisses the loading first
 * and shows a toast only while the activity is alive.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilyJoinResultCallback implements FamilyCountCallback {
    final GroupFamilyChatActivity activity;

    FamilyJoinResultCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onCount(int result) {
        this.activity.dismissLoading();
        if (!this.activity.isFinishingOrDestroyed()) {
            // Only result 3 counts as joined: it clears isNewMember and hides the notice layout.
            // Any other value shows the ask-reason toast and keeps the member state.
            if (3 == result) {
                UserErrorToaster.showErrorToast(R.string.family_join_success);
                this.activity.isNewMember = false;
                this.activity.chatLayout.getNoticeLayout().setShown(false);
                return;
            }
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
        }
    }

    @Override
    public void onCountFailed(String reason) {
        // The loading goes away even when the activity is finishing; the failure reason is shown
        // only if it is not.
        this.activity.dismissLoading();
        if (!this.activity.isFinishingOrDestroyed()) {
            UserErrorToaster.showErrorMessage(reason);
        }
    }
}
