/*
 * Applies a confirmed seat mode change. Mode 0 shows the free-seat label and stores up-mike type
 * "1"; mode 1 shows the apply-seat label and stores "2". The type goes on both the shared LiveInfo
 * and roomInfo, and other modes are ignored.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.chatroom.callback.SimpleCallback;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class ChatRoomSeatModeCallback implements SimpleCallback {

    final FamilyChatRoomSettingActivity activity;
    final int seatMode;

    ChatRoomSeatModeCallback(FamilyChatRoomSettingActivity activity, int seatMode) {
        this.activity = activity;
        this.seatMode = seatMode;
    }

    @Override
    public void onSuccess() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        switch (seatMode) {
            case 0:
                activity.seatModeText.setText(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
                // Without a LiveInfo the label still changes, but the method returns here, so
                // neither LiveInfo nor roomInfo gets the new type.
                if (liveInfo == null) {
                    return;
                }
                liveInfo.setUpMikeType("1");
                break;
            case 1:
                activity.seatModeText.setText(ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
                if (liveInfo == null) {
                    return;
                }
                liveInfo.setUpMikeType("2");
                break;
            default:
                return;
        }
        // Reached only for modes 0 and 1 with a LiveInfo present; for example, seatMode 1 stores
        // "2".
        activity.roomInfo.setUpMikeType(seatMode == 0 ? "1" : "2");
    }

    @Override
    public void onError(String msg) {
    }
}
