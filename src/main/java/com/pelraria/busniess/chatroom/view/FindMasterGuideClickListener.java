/*
 * Forwards a click to the OnGuideClickListener in the guide view's callback field, reading that
 * field at click time so a callback set or cleared later is honoured.
 */
package com.pelraria.busniess.chatroom.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FindMasterGuideClickListener implements View.OnClickListener {
    FindMasterGuideClickListener(FindMasterGuideView guideView) {
        this.guideView = guideView;
    }

    final FindMasterGuideView guideView;

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        FindMasterGuideView.OnGuideClickListener callback = guideView.callback;
        if (callback != null) {
            callback.onClick();
        }
    }
}
