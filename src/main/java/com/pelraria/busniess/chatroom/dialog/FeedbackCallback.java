/*
 * Shows a success or failure toast for a music feedback request based on the Boolean result. It
 * then dismisses the owner's dialog only when the owner's context is an Activity that is not gone;
 * any other context leaves the dialog open.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.content.Context;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;

class FeedbackCallback implements CompleteCallback<Boolean> {
    final MusicFeedbackDialog owner;

    FeedbackCallback(MusicFeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean result) {
        UserErrorToaster.showErrorMessage(result ? "反馈成功" : "反馈失败");
        Context context = owner.context;
        if (context instanceof Activity) {
            if (!ActivityUtils.isActivityGone((Activity) context)) {
                owner.dialog.dismiss();
            }
        }
    }
}
