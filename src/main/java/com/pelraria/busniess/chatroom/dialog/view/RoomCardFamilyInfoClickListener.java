/*
 * Click listener for RoomCardFamilyInfoView that tracks the click and passes the view's familyId
 * to its callback.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class RoomCardFamilyInfoClickListener implements View.OnClickListener {

    final RoomCardFamilyInfoView view;

    RoomCardFamilyInfoClickListener(RoomCardFamilyInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (view.callback != null) {
            // familyId is read at click time, so whatever the field holds then is what gets
            // passed.
            view.callback.onFamilySelected(view.familyId);
        }
    }
}
