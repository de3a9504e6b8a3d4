package com.pelraria.busniess.im.layout.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/** Consumes taps on the card's empty area, so they do not reach the gift panel underneath. */
class EmptyClickListener implements View.OnClickListener {
    final ChatRoomGiftTopUserInfoView view;

    EmptyClickListener(ChatRoomGiftTopUserInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
    }
}
