/*
 * Finishes the flow by submitting the order's name and ID number whatever the upload outcome; only
 * the image URL passed along differs.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.cloud.upload.CloudUploader;

class FaceVerifyUploadCallback implements CloudUploader.UploadCallback {
    private final FaceVerifyResultListener parentCallback;

    FaceVerifyUploadCallback(FaceVerifyResultListener facecloudfaceveirfyresultlistner) {
        parentCallback = facecloudfaceveirfyresultlistner;
    }

    @Override
    public void onFail() {
        FaceVerifyLoginListener faceverifyloginlistener = parentCallback.parentLoginListener;
        // An upload failure does not stop submission; an empty string stands in place of an image
        // URL.
        faceverifyloginlistener.activity.submitIdentity(parentCallback.parentLoginListener.authInfo, "");
    }

    @Override
    public void onSuccess(String s) {
        FaceVerifyLoginListener faceverifyloginlistener = parentCallback.parentLoginListener;
        // The URL returned by the upload is passed to submitIdentity as the image reference for
        // submitRealName.
        faceverifyloginlistener.activity.submitIdentity(parentCallback.parentLoginListener.authInfo, s);
    }
}
