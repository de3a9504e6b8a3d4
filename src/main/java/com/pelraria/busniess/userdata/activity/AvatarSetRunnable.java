/*
 * Applies a finished avatar upload on the main thread, where AvatarUploadCallback.onSuccess posts
 * it through the image view.
 */
package com.pelraria.busniess.userdata.activity;

import com.pelraria.business.image.ImageLoader;

class AvatarSetRunnable implements Runnable {
    final AvatarUploadCallback uploadCallback;

    AvatarSetRunnable(AvatarUploadCallback commonUploadCallback) {
        this.uploadCallback = commonUploadCallback;
    }

    @Override
    public void run() {
        // avatarPath now names the compressed local file, and the activity's onSuccess deletes
        // that file after the profile is submitted.
        uploadCallback.avatarHandler.activity.avatarPath = uploadCallback.avatarFile.getAbsolutePath();
        ImageLoader.loadWithoutCache(uploadCallback.avatarHandler.activity, uploadCallback.avatarHandler.activity.im_take_pic, uploadCallback.avatarHandler.activity.avatarPath);
        uploadCallback.avatarHandler.activity.dismissLoading();
        // headImg was set before this was posted, so this refresh can enable the next button.
        uploadCallback.avatarHandler.activity.refreshNextButton();
    }
}
