/*
 * Limits quick messages in the room to one per 3000 ms. The last send time is kept in shared
 * preferences, so the limit holds across layout instances.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.input.adapter.RoomQuickMsgAdapter;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.xyz.qingtian.R;

class QuickMsgSendListener implements RoomQuickMsgAdapter.QuickMsgSelectListener {
    final LiveInputLayout layout;
    final QuickMsgSendCallback listener;

    QuickMsgSendListener(LiveInputLayout inputLayout, QuickMsgSendCallback callback) {
        this.layout = inputLayout;
        this.listener = callback;
    }

    @Override
    public void onSelect(String msg) {
        long lastTime = SharedPrefsHelper.getLong2("key_room_quick_msg_send_time", 0L);
        // Example: after a send at 10000 ms, a pick at 12500 ms is 2500 ms later, so it is refused
        // with a toast and the stored time stays at 10000. A pick at 13001 ms is sent. The default
        // 0 lets the first pick through.
        if (System.currentTimeMillis() - lastTime <= 3000L) {
            UserErrorToaster.showErrorToast(R.string.room_quick_msg_send_tip);
        } else {
            // The time is saved before the null check, so a pick counts toward the limit even when
            // there is no callback.
            SharedPrefsHelper.putLong2("key_room_quick_msg_send_time", System.currentTimeMillis());
            if (listener != null) {
                listener.onSend(msg);
            }
        }
    }
}
