/*
 * Receives the publish-permission check started by UserDynamicClickListener. Success opens the
 * draft or picker, failure shows the server message, and no permission shows a verify tips dialog.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.community.dialog.VerifyTipsDialog;

class VerifyResultCallback implements PublishApi.PublishListener {
    final UserDynamicClickListener owner;

    VerifyResultCallback(UserDynamicClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // When the activity is already gone, success and no-permission skip everything, including
        // resetting loadable. The failure path resets it in every case.
        if (!ActivityUtils.isActivityGone(this.owner.activity)) {
            this.owner.activity.loadable = true;
            this.owner.activity.openPublishDraftOrPicker();
        }
    }

    @Override
    public void onFail(String msg) {
        this.owner.activity.loadable = true;
        UserErrorToaster.showErrorMessage(msg);
    }

    @Override
    public void onNoPermission() {
        if (!ActivityUtils.isActivityGone(this.owner.activity)) {
            this.owner.activity.loadable = true;
            new VerifyTipsDialog(this.owner.activity.currentActivity, 0).show();
        }
    }
}
