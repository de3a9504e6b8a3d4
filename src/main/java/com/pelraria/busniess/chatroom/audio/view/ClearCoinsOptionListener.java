/*
 * Maps the two entries of a bottom menu to confirm dialogs on the normal seat layout. Index 0 asks
 * to clear the coin display for the given seat's user, and index 1 asks to clear it for all seats.
 * Any other index does nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;

/**
 * 清空麦位金币选项监听
 */
class ClearCoinsOptionListener implements SimpleBottomDialog.OnMenuItemSelectedListener {

    final AudioSeatsLayoutNormal normalLayout;

    final Seat seat;

    ClearCoinsOptionListener(AudioSeatsLayoutNormal normalLayout, Seat seat) {
        this.normalLayout = normalLayout;
        this.seat = seat;
    }

    @Override
    public void onItemSelected(int index) {
        switch (index) {
            case 0:
                // isNoUser is checked first, so getUser is only read on an occupied seat; an empty
                // seat passes an empty string instead.
                normalLayout.showConfirmDialog("是否清空该用户麦位上的金币量展示", seat.isNoUser() ? "" : seat.getUser().getAccId());
                break;
            case 1:
                normalLayout.showConfirmDialog("是否清空所有麦位上的金币量展示", null);
                break;
            default:
                break;
        }
    }
}
