/*
 * Reports the outcome of deleting the verification video. Success toasts that another video may be
 * uploaded and calls updateUploadView(false) on the activity; failure only shows a generic error
 * toast.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

/**
 * 功能：认证视频删除请求回调
 */
class VideoAuthDeleteCallback implements RequestCallback<String> {

    final VideoAuthDeleteClickListener owner;

    VideoAuthDeleteCallback(VideoAuthDeleteClickListener android) {
        owner = android;
    }

    @Override
    public void onSuccess(String data) {
        UserErrorToaster.showErrorMessage("删除成功，可上传其他视频");
        owner.activity.updateUploadView(false);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        UserErrorToaster.showErrorMessage("删除异常");
    }
}
