/*
 * Applies the follow-state reply to the post option sheet. It sets the following flag and the
 * follow label, and the follow click then reads that flag.
 */
package com.pelraria.community.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.friends.listener.PairResultListener;

class FollowStatusCallback implements PairResultListener {
    final DynamicOptionDialog optionDialog;

    FollowStatusCallback(DynamicOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public void onResult(String code, String status) {
        // Only a "200" code changes anything. Any other code leaves the flag at false and the
        // label as inflated.
        if (TextUtils.equals("200", code)){
            // Either FriendsCodes.defaultCode or codeThree counts as already following, so the
            // button offers unfollow; any other status offers follow.
            if (TextUtils.equals(FriendsCodes.defaultCode, status) ||
                    TextUtils.equals(FriendsCodes.codeThree, status)){
                //已经关注
                optionDialog.following = true;
                optionDialog.followText.setText("取消关注");
            }else {
                optionDialog.following = false;
                optionDialog.followText.setText("关注");
            }
        }
    }
}
