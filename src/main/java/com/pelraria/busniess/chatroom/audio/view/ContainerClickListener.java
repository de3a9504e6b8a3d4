package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * ContainerClickListener —— AudioViewContainer 的点击回调，调用 showPkMenu。
 */
class ContainerClickListener implements View.OnClickListener {

    final AudioViewContainer container;

    ContainerClickListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before showPkMenu, so the click is recorded before the menu is shown.
        TrackMethodHook.onClick(view);
        container.showPkMenu();
    }
}
