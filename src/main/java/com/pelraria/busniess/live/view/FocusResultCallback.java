/*
 * This callback applies the result of a focus request to the top title view. It calls onEnterRoom
 * when liveBaseAction exists, and on success it shows a toast and marks the shared room LiveInfo
 * as following the family. The title's focus state is set for either outcome.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class FocusResultCallback implements CompleteCallback<Boolean> {
    final LiveTopTitleView  titleView;

    FocusResultCallback(LiveTopTitleView view) {
        this.titleView = view;
    }

    @Override
    public void onComplete(Boolean success) {
        if (this.titleView.liveBaseAction != null) {
            this.titleView.liveBaseAction.onEnterRoom();
        }
        if (success.booleanValue()) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_focus_success));
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            // When the room has no LiveInfo, only the toast and the focus state change.
            if (liveInfo != null) {
                liveInfo.setFollowFamily(1);
            }
        }
        this.titleView.setFocusState(success.booleanValue());
    }
}
