/*
 * Turns an upload outcome into a call to AuthenticityResultActivity.onFaceCheckResult. Success
 * passes true with the returned string; failure passes false with null, so the activity receives a
 * null string on failure.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.cloud.upload.CloudUploader;

class ImageUploadCallback implements CloudUploader.UploadCallback {
    private final AuthenticityResultActivity activity;

    ImageUploadCallback(AuthenticityResultActivity authenticityresultactivity) {
        activity = authenticityresultactivity;
    }

    @Override
    public void onFail() {
        this.activity.onFaceCheckResult(false, null);
    }

    @Override
    public void onSuccess(String s) {
        this.activity.onFaceCheckResult(true, s);
    }
}
