/*
 * Handles the result of a follow request. On success it switches the bottom view to the followed
 * state and shows a toast; a false result changes nothing.
 */
package com.pelraria.common.imagepicker.view.widget;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

class FollowCallback implements BooleanResultListener {
    final ImageGalleryBottomView bottomView;

    FollowCallback(ImageGalleryBottomView imageGalleryBottomView) {
        this.bottomView = imageGalleryBottomView;
    }

    @Override
    public void onResult2(String s, boolean b) {
        if (b) {
            bottomView.updateFollowState(true);
            UserErrorToaster.showErrorMessage("关注成功");
        }
    }
}
