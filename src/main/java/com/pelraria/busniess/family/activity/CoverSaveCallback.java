/*
 * Handles the reply to saving a chat-room cover, the last step after SettingCoverUploadTask and
 * CoverUploadCallback. It reaches FamilyChatRoomSettingActivity through owner.owner, then
 * dismisses loading and shows a toast on either outcome.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.SimpleCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;

class CoverSaveCallback implements SimpleCallback {
    final CoverUploadCallback owner;

    CoverSaveCallback(CoverUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(final String msg) {
        // When isFinishingOrDestroyed() is true, both outcomes are skipped, including dismissing the
        // loading indicator.
        if (owner.owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        owner.owner.activity.dismissLoading();
    }

    @Override
    public void onSuccess() {
        if (owner.owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        // For audio or video rooms, the cached LiveInfo in ChatRoomState also takes the cover that
        // CoverUploadCallback put into roomInfo. A null LiveInfo is skipped.
        if (owner.owner.activity.isAudioRoom || owner.owner.activity.isVideoRoom) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                liveInfo.setCover(owner.owner.activity.roomInfo.getCover());
            }
        }
        EventDispatcher.getInstance().sendEvent(116);
        owner.owner.activity.dismissLoading();
        UserErrorToaster.showErrorMessage("保存成功");
        //聊天室封面保存成功
    }
}
