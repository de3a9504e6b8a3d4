/*
 * Receives the loaded chat-room info for FamilyChatRoomSettingActivity, stores it as the
 * activity's roomInfo and binds it to the screen. Load errors are ignored and leave the screen as
 * it was.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.chatroom.callback.ChatRoomInfoCallback;

class ChatRoomInfoCallback2 implements ChatRoomInfoCallback {
    final FamilyChatRoomSettingActivity activity;

    ChatRoomInfoCallback2(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ChatRoomSimpleInfoBean info) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        // When isFinishingOrDestroyed() is true, the result is skipped before roomInfo is set.
        this.activity.roomInfo = info;
        // The live id is replaced by the activity's roomInfoJson value before binding, and
        // CoverUploadCallback later sends that value as liveId.
        this.activity.roomInfo.setLiveId(this.activity.roomInfoJson);
        this.activity.bindRoomInfo(this.activity.roomInfo);
    }

    @Override
    public void onError(String msg) {
    }
}
