/*
 * Passes a CloudUploader result for a feedback image back to the presenter's view. The uploaded
 * URL goes to onUploaded; a failure goes to onReportFail with an empty message.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.cloud.upload.CloudUploader;

/**
 * 反馈图片上传回调
 */
class FeedbackUploadCallback implements CloudUploader.UploadCallback {

    final FeedbackPresenter presenter;

    FeedbackUploadCallback(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String imageUrl) {
        if (presenter.view != null) {
            presenter.view.onUploaded(imageUrl);
        }
    }

    @Override
    public void onFail() {
        if (presenter.view != null) {
            presenter.view.onReportFail("");
        }
    }
}
