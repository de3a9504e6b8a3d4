/*
 * Applies a loaded user-card priority to a RoomCardDialog. Actions are reset first; in position
 * mode on-position actions are added, otherwise the clicker's role is applied. The dialog is then
 * marked as loaded and its actions refreshed.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;

class UserCardPriorityCallback implements com.pelraria.chatroom.callback.UserCardPriorityCallback {
    final RoomCardDialog owner;

     UserCardPriorityCallback(RoomCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPriorityLoaded(UserCardPriorityBean priority) {
        owner.resetActions();
        if (owner.positionMode) {
            // In position mode, when the user is not on a position, nothing is added after the
            // reset.
            if (priority.isOnPosition()) {
                owner.showOnPositionActions();
            }
        } else {
            owner.applyClickerRole(priority.getClickerRole());
        }

        owner.priorityLoaded = true;
        owner.refreshActions();
    }

    @Override
    public void onTip(String message) {
        // for nothing
    }
}
