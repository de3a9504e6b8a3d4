/*
 * Passes the liveness-check result for one OrderInfo back to RealNameAuthActivity. On success it
 * starts face verification through runOnMainThread; on failure it shows the message and closes
 * loading the same way.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.faceauth.request.FaceVerifyManager;
import com.pelraria.common.drawable.ThreadUtils2;

class FaceVerifyCallback implements FaceVerifyManager.VerifyCallback {
    public final RealNameAuthActivity activity;
    public final OrderInfo authInfo;

    FaceVerifyCallback(RealNameAuthActivity realnameauthactivity, OrderInfo authinfo) {
        this.activity = realnameauthactivity;
        this.authInfo = authinfo;
    }

    @Override
    public void onFail(String errorMsg) {
        // Nothing happens at all while isFinishingOrDestroyed() is true.
        if (!this.activity.isFinishingOrDestroyed()) {
            ThreadUtils2.runOnMainThread(new FaceVerifyFailTask(this, errorMsg));
            // Only the toast and dialog work goes through runOnMainThread; the error report is
            // sent directly from this callback.
            this.activity.reportError("拉起人脸识别:" + errorMsg);
        }
    }

    @Override
    public void onSuccess() {
        // StartFaceVerifyTask reads authInfo from this callback, so the order that passed the
        // check is the one handed to the SDK.
        if (!this.activity.isFinishingOrDestroyed()) {
            ThreadUtils2.runOnMainThread(new StartFaceVerifyTask(this));
        }
    }
}
