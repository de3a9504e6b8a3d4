/*
 * Receives the order created before verification starts. A created OrderInfo moves the flow on to
 * ID-card OCR; a failure is reported with a prefix and shown as a toast.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.faceauth.request.FaceVerifyManager;

class FaceVerifyPrecheckCallback implements FaceVerifyManager.OrderCallback {
    private final RealNameAuthActivity activity;

    FaceVerifyPrecheckCallback(RealNameAuthActivity realnameauthactivity) {
        this.activity = realnameauthactivity;
    }

    @Override
    public void onFail(String errorMsg) {
        // The raw errorMsg is both reported, after a prefix, and shown to the user unchanged.
        this.activity.reportError("前置校验:" + errorMsg);
        UserErrorToaster.showErrorMessage(errorMsg);
    }

    @Override
    public void onOrderCreated(OrderInfo orderInfo) {
        // startIdCardOcr uses this order's number and sign to configure the OCR SDK.
        this.activity.startIdCardOcr(orderInfo);
    }
}
