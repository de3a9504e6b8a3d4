/*
 * Receives the result of uploading a compressed avatar. On success it stores the returned path as
 * the profile head image and posts AvatarSetRunnable to the image view to update the screen. On
 * failure it shows a network error toast and drops the loading dialog.
 */
package com.pelraria.busniess.userdata.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

class AvatarUploadCallback implements CloudUploader.UploadCallback {
    final AvatarDecodeRunnable avatarHandler;
    final File avatarFile;

    AvatarUploadCallback(AvatarDecodeRunnable avatarDecodeRunnable, File file) {
        avatarHandler = avatarDecodeRunnable;
        avatarFile = file;
    }

    @Override
    public void onSuccess(String path) {
        // Early return when isFinishingOrDestroyed() is true, matching the activity's other callbacks.
        if(avatarHandler.activity.isFinishingOrDestroyed()){
            return;
        }
        avatarHandler.activity.userData.setHeadImg(path);
        // View.post queues the view and dialog work on the main thread instead of the thread that
        // delivered this callback.
        avatarHandler.activity.im_take_pic.post(new AvatarSetRunnable(this));
    }

    @Override
    public void onFail() {
        if(avatarHandler.activity.isFinishingOrDestroyed()){
            return;
        }
        UserErrorToaster.showErrorMessage("网络异常!");
        avatarHandler.activity.dismissLoading();
    }
}
