/*
 * Shows the liveness-check failure message as a toast and then closes the activity's loading
 * dialog; FaceVerifyCallback posts it through runOnMainThread.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;

class FaceVerifyFailTask implements Runnable {
    private final FaceVerifyCallback parentCallback;
    private final String message;

    FaceVerifyFailTask(FaceVerifyCallback faceverifycallback, String s) {
        parentCallback = faceverifycallback;
        message = s;
    }

    @Override
    public void run() {
        UserErrorToaster.showErrorMessage(message);
        parentCallback.activity.dismissLoading();
    }
}
