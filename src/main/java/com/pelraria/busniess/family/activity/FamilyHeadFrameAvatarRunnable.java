/*
 * Loads an uploaded avatar URL into the head-frame activity's avatar image, with the default
 * circle head as placeholder. The upload result callback posts it to the UI thread.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class FamilyHeadFrameAvatarRunnable implements Runnable {
    final FamilyHeadFrameUploadResultCallback parent;
    final String url;

    FamilyHeadFrameAvatarRunnable(FamilyHeadFrameUploadResultCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        ImageLoader.loadWithPlaceholder(parent.parent.activity.currentActivity, parent.parent.activity.avatarImage, url, R.drawable.default_circle_head);
    }
}
