/*
 * Click listener on the title bar's left text. It passes the click to TrackMethodHook first, then
 * finishes the match activity.
 */
package com.pelraria.busniess.randommach.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TitleBackClickListener implements View.OnClickListener {
    final RandomMatchChatActivity activity;
    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        activity.finish();
    }

    TitleBackClickListener(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}
