/*
 * Handles the unfollow result. When the flag is true it returns the bottom view to the
 * not-followed state and shows a toast; false leaves the state unchanged.
 */
package com.pelraria.common.imagepicker.view.widget;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.StatusListener;

class UnfollowCallback implements StatusListener {
    final ImageGalleryBottomView bottomView;

    UnfollowCallback(ImageGalleryBottomView imageGalleryBottomView) {
        this.bottomView = imageGalleryBottomView;
    }

    @Override
    public void onResult(String s, boolean b) {
        if (b) {
            this.bottomView.updateFollowState(false);
            UserErrorToaster.showErrorMessage("已取消关注");
        }
    }
}
