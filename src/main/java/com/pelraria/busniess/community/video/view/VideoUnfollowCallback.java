/*
 * Handles an unfollow result. When the boolean is true, it shows an "unfollowed" toast and sets
 * the view to not followed. False and the code string are ignored.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.StatusListener;

class VideoUnfollowCallback implements StatusListener {
    final VideoDscView view;

    VideoUnfollowCallback(VideoDscView view) { this.view = view; }

    @Override
    public void onResult(String code, boolean isFriend) {
        if (isFriend) {
            UserErrorToaster.showErrorMessage("已取消关注");
            view.setFollowed(false);
        }
    }
}
