/*
 * Receives the front-side ID-card scan result from the OCR SDK. An error code of "0" copies the
 * card image path, name and card number into the shared OrderInfo and moves on to the liveness
 * check. Any other code reports, shows a toast and closes loading.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;
import com.webank.mbank.ocr.WbCloudOcrSDK;

class IdCardScanCallback implements WbCloudOcrSDK.IDCardScanResultListener {
    private final OcrLoginCallback parentCallback;

    IdCardScanCallback(OcrLoginCallback ocrlogincallback) {
        this.parentCallback = ocrlogincallback;
    }

    @Override
    public void onFinish(String errorCode, String errorMsg) {
        // Does nothing while isFinishingOrDestroyed() is true.
        if (this.parentCallback.activity.isFinishingOrDestroyed()) {
            return;
        }
        // Only the exact string "0" counts as success; null or any other code takes the failure
        // path below.
        if ("0".equals(errorCode)) {
            // These setters change the same OrderInfo that later callbacks in the chain read, so
            // the face-verify and submit steps see the OCR values.
            this.parentCallback.authInfo.setExtra(WbCloudOcrSDK.getInstance().getResultReturn().frontFullImageSrc);
            this.parentCallback.authInfo.setName(WbCloudOcrSDK.getInstance().getResultReturn().name);
            this.parentCallback.authInfo.setIdCard(WbCloudOcrSDK.getInstance().getResultReturn().cardNum);
            // checkFaceLiveness starts the FaceVerifyManager check with the now-filled order.
            this.parentCallback.activity.checkFaceLiveness(this.parentCallback.authInfo);
            return;
        }
        this.parentCallback.activity.reportError("识别身份证失败");
        UserErrorToaster.showErrorMessage("识别身份证失败");
        this.parentCallback.activity.dismissLoading();
    }
}
