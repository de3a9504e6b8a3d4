/*
 * Receives the family-room access check started by FamilyChatCreatedClickListener. It opens the
 * voice room when the type is "1" or the user is the owner; otherwise it shows a toast saying only
 * family members may enter.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.family.callback.FamilyJoinCallback;

/**
 * 语音房加入回调
 */
class ChatRoomJoinCallback implements FamilyJoinCallback {

    private final FamilyChatCreatedClickListener outer;

    ChatRoomJoinCallback(FamilyChatCreatedClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onJoined(String type, String groupId, boolean isOwner) {
        if (TextUtils.equals("1", type) || isOwner || isOwner) {
            // Uses the same source tag "16" as the direct entry path in
            // FamilyChatCreatedClickListener.
            ChatRoomAudioActivity.start(outer.holder.context, outer.roomId, "16");
        } else {
            UserErrorToaster.showErrorMessage("当前语音房已设置为仅家族成员可进!");
        }
    }

    @Override
    public void onFail() {
        UserErrorToaster.showErrorMessage("网络异常");
    }
}
