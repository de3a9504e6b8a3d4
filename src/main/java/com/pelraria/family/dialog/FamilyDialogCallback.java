/*
 * Result callback for the group role request sent by FamilyMoreDialog.syncGroupInfo. Both outcomes
 * act only while that dialog is still showing: success finishes the topmost tracked activity, and
 * failure shows the message through UserErrorToaster.
 */
package com.pelraria.family.dialog;

import android.app.Activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.ActivityStack;
import com.pelraria.family.callback.FamilyVoidCallback;

/**
 * 族群完成退出结果回调
 */
class FamilyDialogCallback implements FamilyVoidCallback {
    final FamilyMoreDialog dialog;

    FamilyDialogCallback(FamilyMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        if (dialog.isShowing()) {
            Activity activity = ActivityStack.top();
            // ActivityStack.top() can return null, and in that case nothing is finished.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDoneFailed(String msg) {
        if (dialog.isShowing()) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
