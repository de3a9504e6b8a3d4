/*
 * Handles the follow result on the live end screen. On success the follow button's text changes to
 * the view-anchor string, and on failure an error toast is shown and the button text stays as it
 * was.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.friends.listener.BooleanResultListener;
import com.xyz.qingtian.R;

class FollowResultCallback2 implements BooleanResultListener {
    final LiveEndLayout layout;

    FollowResultCallback2(LiveEndLayout endLayout) {
        this.layout = endLayout;
    }

    @Override
    public void onResult2(String id, boolean isFollow) {
        if (isFollow) {
            layout.followButton.setText(ResourceUtils.getResourceString(R.string.live_str_view_anchor));
        } else {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
    }
}
