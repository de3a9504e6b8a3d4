/*
 * Handles the face SDK's final verification result. A null or unsuccessful result ends the flow
 * with a report, closed loading and a toast, and a cancel (error code 41000) is told apart from
 * any other failure. A success uploads the card image path kept in the order's extra and passes
 * control to FaceVerifyUploadCallback.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.cloud.upload.CloudUploader;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

class FaceVerifyResultListener implements WbCloudFaceVeirfyResultListener {
    final FaceVerifyLoginListener parentLoginListener;

    FaceVerifyResultListener(FaceVerifyLoginListener facecloudfaceveirfyloginlistner) {
        parentLoginListener = facecloudfaceveirfyloginlistner;
    }

    @Override
    public void onFinish(WbFaceVerifyResult faceVeirfyResult) {
        // A null result counts as a failure; the null checks below keep getError() from being
        // called on it.
        if (null == faceVeirfyResult || !faceVeirfyResult.isSuccess()) {
            // error code 41000: the user cancelled the verification
            if (faceVeirfyResult != null && faceVeirfyResult.getError() != null && "41000".equals(faceVeirfyResult.getError().getCode())) {
                parentLoginListener.activity.reportError("已取消");
                parentLoginListener.activity.dismissLoading();
                UserErrorToaster.showErrorMessage("已取消");
                return;
            }
            // Every failure other than code 41000 lands here, including a null result or a null
            // error.
            parentLoginListener.activity.reportError("认证失败");
            parentLoginListener.activity.dismissLoading();
            UserErrorToaster.showErrorMessage("认证失败");
            return;
        }
        // getExtra holds the frontFullImageSrc value set by IdCardScanCallback after OCR, so the
        // scanned card-front image is what gets uploaded.
        CloudUploader.getInstance().upload(parentLoginListener.authInfo.getExtra(), new FaceVerifyUploadCallback(this));
    }
}
