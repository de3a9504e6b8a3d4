/*
 * Handles the FamilyApi seat-mode result for rooms that are not type four. Only a true result
 * changes anything: index 0 switches the menu's entry 6 to free seats and the cached upMikeType to
 * "1", and index 1 switches it to apply seats and "2". The menu is reached through
 * owner.owner.dialog, the LiveAnchorMoreDialog behind ManagerActionListener.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveStatsBean;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class MikeTypeResultCallback implements CompleteCallback<Boolean> {

    final UpMikeTypeListener owner;
    final int type;

    MikeTypeResultCallback(UpMikeTypeListener owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onComplete(Boolean result) {
        // A false result leaves the menu entry and LiveInfo untouched.
        if (result) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            // Uses the same entry 6 as MikeTypeCallback. If getMenuItem returns null, only
            // LiveInfo is updated.
            LiveStatsBean item = LiveAnchorMoreDialog.getMenuItem(owner.owner.dialog, 6);
            switch (type) {
                case 0:
                    if(item != null) {
                        item.setTitle(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));
                        item.setLevel(R.drawable.ic_chat_room_free_seat);
                        owner.owner.dialog.adapter.notifyDataSetChanged();
                    }

                    // The cached LiveInfo gets the same value that UpMikeTypeListener sends for
                    // this index, so later reads of upMikeType match the server.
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
    }
}
