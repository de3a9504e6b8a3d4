/*
 * After the server accepts a seat-mode change, updates the open manager menu and the cached room
 * info. type is the index picked in the seat-mode menu: 0 sets the menu entry to free seats and
 * upMikeType to "1", and 1 sets it to apply seats and "2". The menu is reached through
 * owner.owner.dialog, which goes from UpMikeTypeListener to ManagerActionListener to
 * LiveAnchorMoreDialog.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.chatroom.callback.SimpleCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveStatsBean;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class MikeTypeCallback implements SimpleCallback {

    final UpMikeTypeListener owner;
    final int type;

    MikeTypeCallback(UpMikeTypeListener owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // Looks up entry 6, the number that ManagerItemClickListener routes to showSeatModeDialog.
        // If the entry is missing, the menu is left alone but LiveInfo is still updated.
        LiveStatsBean item = LiveAnchorMoreDialog.getMenuItem(owner.owner.dialog, 6);
        // Any other type value changes nothing.
        switch (type) {
            case 0:
                if(item != null) {
                    item.setTitle(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
                    item.setLevel(R.drawable.ic_chat_room_free_seat);
                    // The item was changed in place, so the whole adapter is told to redraw.
                    owner.owner.dialog.adapter.notifyDataSetChanged();
                }
                if (liveInfo != null) {
                    liveInfo.setUpMikeType("1");
                }
                break;
            case 1:
                if(item != null) {
                    item.setTitle(ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
                    item.setLevel(R.drawable.ic_chat_room_apply_seat);
                    owner.owner.dialog.adapter.notifyDataSetChanged();
                }
                if (liveInfo != null) {
                    liveInfo.setUpMikeType("2");
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {

    }
}
