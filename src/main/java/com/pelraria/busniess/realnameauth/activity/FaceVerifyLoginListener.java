/*
 * Handles the WbCloud face SDK's login step for one OrderInfo. A failed login reports the SDK's
 * reason, closes loading and shows a fixed toast. A successful login launches face verification
 * with FaceVerifyResultListener, which reads the activity and order back from this listener. Both
 * callbacks return early once the activity is finishing or destroyed, leaving the dialog as it is.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.faceauth.model.OrderInfo;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

class FaceVerifyLoginListener implements WbCloudFaceVeirfyLoginListner {
    public final RealNameAuthActivity activity;
    public final OrderInfo authInfo;

    FaceVerifyLoginListener(RealNameAuthActivity realnameauthactivity, OrderInfo authinfo) {
        this.activity = realnameauthactivity;
        this.authInfo = authinfo;
    }

    @Override
    public void onLoginFailed(WbFaceError wbFaceError) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        RealNameAuthActivity realnameauthactivity = this.activity;
        StringBuilder stringbuilder = new StringBuilder();
        String s;
        // A null error still produces a report, just with an empty reason after the prefix.
        if (wbFaceError == null) {
            s = "";
        } else {
            s = wbFaceError.getReason();
        }
        realnameauthactivity.reportError(stringbuilder.append("拉起人脸识别失败:").append(s).toString());
        this.activity.dismissLoading();
        // The user sees a fixed failure text; the SDK's reason goes only into the report.
        UserErrorToaster.showErrorMessage("调起人脸识别失败");
    }

    @Override
    public void onLoginSuccess() {
        // Does not start the SDK while isFinishingOrDestroyed() is true.
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        // The result listener keeps a reference to this listener, which is how the order reaches
        // the later upload and submit steps.
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(this.activity, new FaceVerifyResultListener(this));
    }
}
