/*
 * Handles the results of a family sign request for the join-click listener's activity, and each
 * result dismisses its loading indicator first. onMessage shows msg as an error toast, or a fixed
 * failure string when msg is empty; onMessagePair acts only on a non-empty tip and ignores msg.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.family.callback.FamilyMessageCallback;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilySignCallback implements FamilyMessageCallback {

    FamilySignCallback(GroupFamilyJoinClickListener outer) {
        this.outer = outer;
    }

    final GroupFamilyJoinClickListener outer;

    @Override
    public void onMessage(String msg) {
        this.outer.activity.dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_signed_fail);
        }
    }

    @Override
    public void onMessagePair(String msg, String tip) {
        this.outer.activity.dismissLoading();
        if (!TextUtils.isEmpty(tip)) {
            UserErrorToaster.showErrorMessage(tip);
            // For a new member with a sign view, enter mode becomes "1" and the sign view hides;
            // the audio entry then shows only for an open room outside an official family, and the
            // enter event is reported once, guarded by audioTipShown.
            if (this.outer.activity.isNewMember && this.outer.activity.signView != null) {
                this.outer.activity.enterMode = "1";
                this.outer.activity.hideSignView();
                if (this.outer.activity.audioRoomOpen && !this.outer.activity.isOfficialFamily()) {
                    this.outer.activity.audioRoomEnterLayout.setVisibility(View.VISIBLE);
                    if (!this.outer.activity.audioTipShown) {
                        this.outer.activity.reportEnterEvent(false);
                        this.outer.activity.audioTipShown = true;
                    }
                }
            }
        }
    }
}
