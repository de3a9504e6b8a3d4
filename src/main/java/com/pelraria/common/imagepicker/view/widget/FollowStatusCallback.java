/*
 * Applies the result of a relation check to the bottom view, marking it as followed or not
 * followed.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.text.TextUtils;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.friends.listener.PairResultListener;

class FollowStatusCallback implements PairResultListener {
    final ImageGalleryBottomView bottomView;

    FollowStatusCallback(ImageGalleryBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onResult(String code, String relation) {
        // Only a code of "200" updates the view; any other code leaves the follow state as it was.
        // A relation of defaultCode or codeThree counts as followed, and anything else, null
        // included, counts as not followed.
        if (TextUtils.equals("200", code)) {
            if ((TextUtils.equals(FriendsCodes.defaultCode, relation)) || TextUtils.equals(FriendsCodes.codeThree, relation)) {
                this.bottomView.updateFollowState(true);
            } else {
                this.bottomView.updateFollowState(false);
            }
        }
    }
}
