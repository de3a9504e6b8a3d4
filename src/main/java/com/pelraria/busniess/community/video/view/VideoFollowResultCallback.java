/*
 * Handles a follow request's result. True shows a "followed" toast and marks the view as followed.
 * False shows a "follow failed" toast and leaves the state alone. The code string is not read.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

class VideoFollowResultCallback implements BooleanResultListener {
    final VideoDscView view;

    VideoFollowResultCallback(VideoDscView view) { this.view = view; }

    @Override
    public void onResult2(String code, boolean result) {
        if (result) {
            UserErrorToaster.showErrorMessage("已关注");
            view.setFollowed(true);
        } else {
            UserErrorToaster.showErrorMessage("关注失败");
        }
    }
}
