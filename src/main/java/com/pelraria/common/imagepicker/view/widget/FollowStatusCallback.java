package com.pelraria.common.imagepicker.view.widget;

import android.text.TextUtils;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.friends.listener.PairResultListener;

class FollowStatusCallback implements PairResultListener {
    final ImageGalleryBottomView bottomView;

    FollowStatusCallback(ImageGalleryBottomView bottomView) {
        this.bottomView = bottomView;
    }

    /**
     * Only a "200" status changes the button. A second value equal to defaultCode or codeThree
     * counts as following, and any other value as not following.
     */
    @Override
    public void onResult(String s, String s1) {
        if (TextUtils.equals("200", s)) {
            if ((TextUtils.equals(FriendsCodes.defaultCode, s1)) || TextUtils.equals(FriendsCodes.codeThree, s1)) {
                this.bottomView.updateFollowState(true);
            } else {
                this.bottomView.updateFollowState(false);
            }
        }
    }
}
