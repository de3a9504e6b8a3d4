/*
 * Reacts to the outcome of a create-family request made through the bridge. Success opens the
 * create-family page, and failure shows the error either as a toast or in a tip dialog. Both paths
 * do nothing once the host activity is gone.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.family.activity.CreateFamilyActivity;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.family.dialog.TipDialog;
import com.pelraria.common.drawable.ActivityNavigator;

/**
 * Opens the create-family page on success, otherwise shows the error.
 */
class CreateFamilyHandler implements FamilyVoidCallback {
    final DsBridgeApi host;

    CreateFamilyHandler(DsBridgeApi host) {
        this.host = host;
    }

    @Override
    public void onDone() {
        // The early return keeps navigation from starting on a finished or destroyed activity.
        if (ActivityUtils.isActivityGone(host.activity)) {
            return;
        }
        ActivityNavigator.navigateTo(host.activity, CreateFamilyActivity.class);
    }

    @Override
    public void onDoneFailed(String error) {
        if (ActivityUtils.isActivityGone(host.activity)) {
            return;
        }
        // Only this one fixed message string goes to the toast; any other error text is shown in a
        // tip dialog.
        if ("网络异常!".equals(error)) {
            UserErrorToaster.showErrorMessage(error);
        } else {
            new TipDialog(host.activity).showTip(error);
        }
    }
}
