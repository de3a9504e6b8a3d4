/*
 * Handles the result of the family-follow request that the follow button sends in type three and
 * five rooms. It dismisses the loading dialog first, then stops if the activity is gone, so no
 * toast or view change follows. On success it marks the live info as family-followed, hides the
 * follow row and dispatches event 155 with "1". On failure it shows a failure toast.
 */
package com.pelraria.live.taskdialog;

import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.xyz.qingtian.R;

class FamilyFollowListener implements CompleteCallback<Boolean> {

    final RoomTaskDialog dialog;

    FamilyFollowListener(RoomTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Boolean success) {
        dialog.dismissLoading();
        if (ActivityUtils.isActivityGone(dialog.activity)) {
            return;
        }
        if (success) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.live_str_follow_success));
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setFollowFamily(1);
            }
            dialog.followLayout.setVisibility(View.GONE);
            EventDispatcher.getInstance().sendEventWithData(155, "1");
        } else {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
    }
}
