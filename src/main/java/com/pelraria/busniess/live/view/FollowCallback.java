/*
 * Handles the result of a follow request for the video play view. On success it marks the current
 * live info as followed and refreshes the view through onLiveReady. For both outcomes it passes
 * the result back to the view.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;
import com.xyz.qingtian.R;

class FollowCallback implements BooleanResultListener {
    final VideoPlayView view;

    FollowCallback(VideoPlayView videoPlayView) {
        this.view = videoPlayView;
    }

    @Override
    public void onResult2(String result, boolean success) {
        if (success) {
            VideoPlayView.access$10300(this.view);
            // The dismiss and the success toast happen only when the confirm dialog exists and is
            // showing; without one, the follow state still updates but no toast appears.
            if (!(this.view.confirmDialog == null || !this.view.confirmDialog.isShowing())) {
                this.view.confirmDialog.dismiss();
                UserErrorToaster.showErrorToast(R.string.live_str_follow_success);
            }
            this.view.getCurrentLiveInfo().setFollowed("1");
            this.view.onLiveReady();
        } else if (!(this.view.confirmDialog == null || !this.view.confirmDialog.isShowing())) {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
        // Runs after the branches for both success and failure, so the view always hears the
        // outcome.
        VideoPlayView.access$9400(this.view, success);
    }
}
