/*
 * Passes an image upload's outcome to the ReportHelper's callback: success hands on the uploaded
 * path, failure becomes onReportFail with an empty message, and nothing happens without a
 * callback.
 */
package com.pelraria.busniess.friends.report;

import com.pelraria.cloud.upload.CloudUploader;

class PresenterCallback implements CloudUploader.UploadCallback {
    final ReportHelper presenter;

    PresenterCallback(ReportHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String path) {
        if (presenter.callback != null) {
            presenter.callback.onUploaded(path);
        }
    }

    @Override
    public void onFail() {
        if (presenter.callback != null) {
            presenter.callback.onReportFail("");
        }
    }
}
