/*
 * Continues after a family update request. Success calls activity.save. Failure shows the server
 * message, or a default text when it is empty, and hides the loading indicator.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyVoidCallback;

class FamilyHeadFrameSaveCallback implements FamilyVoidCallback {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameSaveCallback(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.save();
    }

    @Override
    public void onDoneFailed(String msg) {
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg) ? "保存失败" : msg);
        activity.dismissLoading();
    }
}
