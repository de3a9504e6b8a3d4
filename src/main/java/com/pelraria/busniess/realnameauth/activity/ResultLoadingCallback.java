/*
 * After the user confirms, opens the picture-selection dialog on AuthenticityResultActivity with
 * cropping required. The dialog is created on first use and kept in activityResultHandler for
 * reuse.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.faceauth.callback.ConfirmListener;
import com.pelraria.photo.dialog.SelectPicDialog;

class ResultLoadingCallback implements ConfirmListener {
    private final AuthenticityResultActivity activity;

    ResultLoadingCallback(AuthenticityResultActivity authenticityresultactivity) {
        activity = authenticityresultactivity;
    }

    @Override
    public void onConfirm() {

        if (null == this.activity.activityResultHandler)
            this.activity.activityResultHandler = new SelectPicDialog(this.activity);

        // The listener is set on every confirm, so the activity receives the picked image even
        // when the dialog was created earlier.
        this.activity.activityResultHandler.setListener(this.activity);
        this.activity.activityResultHandler.showNeedingCrop(true);

    }
}
