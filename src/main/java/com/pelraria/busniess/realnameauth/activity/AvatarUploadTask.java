/*
 * Runs when posted to userIconView after a compressed image upload succeeds. It shows the local
 * compressed file in the avatar view, then submits the uploaded URL for avatar review, with
 * ProfileUpdateCallback handling the reply.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.userprofile.UserProfileUpdater;

import java.util.HashMap;

class AvatarUploadTask implements Runnable {
    final ImageCompressCallback parentCallback;
    final String avatarUrl;

    AvatarUploadTask(ImageCompressCallback imagecompresscallback, String s) {
        parentCallback = imagecompresscallback;
        avatarUrl = s;
    }


    @Override
    public void run() {
        // The view is loaded from the local compressed file path, not from the remote avatarUrl
        // returned by the upload.
        ImageLoader.loadWithoutCache(this.parentCallback.parentTask.activity, this.parentCallback.parentTask.activity.userIconView, this.parentCallback.imageFile.getAbsolutePath());

        HashMap<String,String> paramMap=new HashMap<>();
        // The avatarReview field carries the remote URL that the upload returned.
        paramMap.put("avatarReview",avatarUrl);

        UserProfileUpdater.submit(paramMap,new ProfileUpdateCallback(this));
    }
}
