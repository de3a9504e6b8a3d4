/*
 * Checks the order stored under the key "inputData" and keeps it for startWbFaceVeirifySdk, which
 * reads only its orderNo (null if no usable order was given). Both methods answer by posting to
 * the main looper, so the listener runs after the call returns and never sees a success.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Stand-in for the WeBank cloud face-verify service (WbCloudFaceVerifySdk). Face verification is
 * an identity check done by WeBank's server with the device's camera and face-detection engine,
 * none of which can be had here: the order's input is checked as the SDK does, then the session
 * setup answers that the service is not available, so no verification can pass.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** One verification order, as signed by the app's server. */
    public static class InputData implements Serializable {

        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String appVersion;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String appVersion, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.appVersion = appVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    public void initSdk(Context context, Bundle bundle, final WbCloudFaceVeirfyLoginListner listener) {
        Serializable data = bundle == null ? null : bundle.getSerializable("inputData");
        inputData = data instanceof InputData ? (InputData) data : null;
        final WbFaceError error;
        if (inputData == null || TextUtils.isEmpty(inputData.faceId) || TextUtils.isEmpty(inputData.orderNo)
                || TextUtils.isEmpty(inputData.sign) || TextUtils.isEmpty(inputData.userId)) {
            error = new WbFaceError("WBFaceErrorDomainParams", "41001", "传入参数有误", "inputData is missing a field");
        } else {
            error = new WbFaceError("WBFaceErrorDomainLoginNetwork", "41200", "人脸核身服务不可用",
                    "the face-verify service cannot be reached here");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(error);
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final String orderNo = inputData == null ? null : inputData.orderNo;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, orderNo, new WbFaceError("WBFaceErrorDomainLoginNetwork",
                        "41200", "人脸核身服务不可用", "the face-verify service cannot be reached here")));
            }
        });
    }
}
