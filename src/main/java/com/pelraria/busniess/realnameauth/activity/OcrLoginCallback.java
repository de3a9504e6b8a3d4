/*
 * Handles the OCR SDK login for one OrderInfo. Success opens the front-side ID card scan with
 * IdCardScanCallback; failure reports the SDK's code and message, shows a fixed toast and closes
 * loading.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.faceauth.model.OrderInfo;
import com.webank.mbank.ocr.WbCloudOcrSDK;

class OcrLoginCallback implements WbCloudOcrSDK.OcrLoginListener {
    public final RealNameAuthActivity activity;
    public final OrderInfo authInfo;

    OcrLoginCallback(RealNameAuthActivity realnameauthactivity, OrderInfo authinfo) {
        this.activity = realnameauthactivity;
        this.authInfo = authinfo;
    }

    @Override
    public void onLoginFailed(String errorCode, String errorMsg) {
        // This path runs even if the activity is finishing; dismissLoading itself returns early in
        // that case.
        this.activity.reportError("识别身份证失败:errorCode" + errorCode + "  errorMsg:" + errorMsg);
        UserErrorToaster.showErrorMessage("识别身份证失败");
        this.activity.dismissLoading();
    }

    @Override
    public void onLoginSuccess() {
        // Once the activity is finishing or destroyed, the scan is not opened and loading is left
        // as it is.
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        // IdCardScanCallback reads both the activity and authInfo back through this callback.
        WbCloudOcrSDK.getInstance().startActivityForOcr(this.activity, new IdCardScanCallback(this), WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide);
    }
}
