/*
 * Receives the outcome of a COS upload and turns it into either a success URL or a failure for the
 * caller's callback. It keeps the upload's arguments so that one specific client error can restart
 * the upload through fetchUploadConfig.
 */
package com.pelraria.cloud.upload;

import android.text.TextUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

class UploadResultListener implements CosXmlResultListener {

    final CloudUploader owner;
    final CloudUploader.UploadCallback callback;
    final String objectKey;
    final int retryCount;
    final String path;
    final int uploadMode;

    UploadResultListener(CloudUploader owner, CloudUploader.UploadCallback callback, String objectKey, int retryCount, String path, int uploadMode) {
        this.owner = owner;
        this.callback = callback;
        this.objectKey = objectKey;
        this.retryCount = retryCount;
        this.path = path;
        this.uploadMode = uploadMode;
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
        // Only client error 10001 with retries left refetches the config. Starting from retryCount
        // 1, the retry runs with 0, so a second 10001 then ends in notifyFail.
        if (exception != null && exception.errorCode == 10001 && retryCount > 0) {
            owner.fetchUploadConfig(retryCount - 1, this.path, this.uploadMode, callback);
        } else {
            owner.notifyFail(this.callback);
        }
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        // The reported URL is cloudConfig.getTitle() followed by the object key. The returned
        // accessUrl is not used, except that it must be non-empty.
        if (result != null && !TextUtils.isEmpty(result.accessUrl)) {
            owner.notifySuccess(callback, owner.cloudConfig.getTitle() + objectKey);
        } else {
            owner.notifyFail(callback);
        }
    }
}
