/*
 * Handles the Boolean result of a seat mode change: when it is true, sets the seat mode label and
 * the shared LiveInfo's up-mike type ("1" for mode 0, "2" for mode 1). Unlike
 * ChatRoomSeatModeCallback, it leaves roomInfo untouched.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class ChatRoomSeatModeResultCallback implements CompleteCallback<Boolean> {

    final FamilyChatRoomSettingActivity activity;
    final int seatMode;

    ChatRoomSeatModeResultCallback(FamilyChatRoomSettingActivity activity, int seatMode) {
        this.activity = activity;
        this.seatMode = seatMode;
    }

    @Override
    public void onComplete(Boolean success) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // A false result leaves the label and LiveInfo as they were.
        if (success) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            switch (seatMode) {
                case 0:
                    activity.seatModeText.setText(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
                    // A missing LiveInfo skips only the type update; the label has already
                    // changed.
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
                // Any mode other than 0 or 1 changes nothing.
                default:
                    break;
            }
        }
    }
}
