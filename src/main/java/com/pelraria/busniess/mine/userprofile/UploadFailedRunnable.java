/*
 * Posted to the main thread when compression fails; it shows a fixed upload-failed toast and hides
 * the activity's loading view.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.toast.UserErrorToaster;

class UploadFailedRunnable implements Runnable {
    final AvatarUploadTask task;

    UploadFailedRunnable(AvatarUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UserErrorToaster.showErrorMessage("上传失败，请重试");
        task.activity.dismissLoading();
    }
}
