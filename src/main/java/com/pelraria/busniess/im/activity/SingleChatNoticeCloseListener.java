/*
 * Hides the single chat's notice layout by setting it not shown when the close view is clicked,
 * after reporting the click to the tracker.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SingleChatNoticeCloseListener implements View.OnClickListener {
    final SingleChatActivity activity;

    SingleChatNoticeCloseListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.chatLayout.getNoticeLayout().setShown(false);
    }
}
