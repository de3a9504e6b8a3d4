/*
 * Keeps the Enter key from acting in the room-name field.
 */
package com.pelraria.busniess.family.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class FamilyRoomCreateEnterKeyListener implements TextView.OnEditorActionListener {
    final FamilyVideoRoomCreateActivity activity;

    FamilyRoomCreateEnterKeyListener(FamilyVideoRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 屏蔽回车事件
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            com.pelraria.common.keyboard.util.KeyboardUtils.hideKeyboard(activity.nameEdit);
            return true;
        }
        return false;
    }
}
