/*
 * Handles a tapped quick message with a throttle of 3 seconds. The last send time is stored in
 * shared preferences, so the limit holds across dialog instances.
 */
package com.pelraria.comment.ui;

import com.pelraria.busniess.input.adapter.RoomQuickMsgAdapter;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

class CommentQuickMsgListener implements RoomQuickMsgAdapter.QuickMsgSelectListener {
    final CommentDialog dialog;

    CommentQuickMsgListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String msg) {
        // A missing value defaults to 0, so the first send always passes. For example, a last send
        // at 10,000 ms and a tap at 12,500 ms give 2,500, which is not over 3000, so the toast is
        // shown instead.
        long lastSendTime = SharedPrefsHelper.getLong2("key_room_quick_msg_send_time", 0L);
        if (System.currentTimeMillis() - lastSendTime > 3000L) {
            // The new time is stored before the callback runs and even when no send listener is
            // set.
            SharedPrefsHelper.putLong2("key_room_quick_msg_send_time", System.currentTimeMillis());
            if (dialog.sendListener != null) {
                dialog.sendListener.onSend(msg);
            }
            dialog.dismiss();
        } else {
            UserErrorToaster.showErrorToast(R.string.room_quick_msg_send_tip);
        }
    }
}
