/*
 * This callback handles the reply to a follow request from the top title view, and does nothing
 * once the activity is gone. Otherwise it calls onEnterRoom when liveBaseAction exists. On success
 * it posts a focus message, shows a toast, marks the room's LiveInfo as followed and dispatches
 * event 213; on failure it only shows a toast. Both outcomes end by updating the focus state.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class FollowResultCallback implements BooleanResultListener {
    final LiveTopTitleView  titleView;

    FollowResultCallback(LiveTopTitleView view) {
        this.titleView = view;
    }

    @Override
    public void onResult2(String response, boolean success) {
        if (ActivityUtils.isActivityGone(this.titleView.activity)) {
            return;
        }
        if (this.titleView.liveBaseAction != null) {
            this.titleView.liveBaseAction.onEnterRoom();
        }
        if (success) {
            if (this.titleView.liveBaseAction != null) {
                // sendFocusMessage may return null, and only a non-null message is passed to
                // onMessageRecalled.
                MessageInfo messageInfo = this.titleView.sendFocusMessage();
                if (messageInfo != null) {
                    this.titleView.liveBaseAction.onMessageRecalled(messageInfo);
                }
            }
            UserErrorToaster.showErrorToast(R.string.live_str_follow_success);
            if (ChatRoomState.getInstance().getLiveInfo() != null) {
                // The shared LiveInfo is looked up on each access and left unchanged when it is
                // null.
                ChatRoomState.getInstance().getLiveInfo().setFollowed("1");
            }
            EventDispatcher.getInstance().sendEvent(213);
        } else {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
        this.titleView.setFocusState(success);
    }
}
