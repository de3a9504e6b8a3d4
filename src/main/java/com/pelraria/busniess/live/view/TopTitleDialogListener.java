/*
 * This listener relays room info dialog events to the top title view. Joining a family calls
 * onLeaveRoom on liveBaseAction when it exists, and a family state change updates the focus state.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.chatroom.dialog.RoomInfoDialog;

class TopTitleDialogListener implements RoomInfoDialog.RoomInfoListener {
    final LiveTopTitleView  titleView;

    TopTitleDialogListener(LiveTopTitleView view) {
        this.titleView = view;
    }

    @Override
    public void onJoinFamily() {
        if (this.titleView.liveBaseAction != null) {
            this.titleView.liveBaseAction.onLeaveRoom();
        }
    }

    @Override
    public void onFamilyStateChanged(boolean followed) {
        this.titleView.setFocusState(followed);
    }
}
