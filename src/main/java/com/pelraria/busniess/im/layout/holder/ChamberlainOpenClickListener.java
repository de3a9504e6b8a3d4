/*
 * Tap handler that records the click with the tracker hook, then passes the text captured at
 * construction to the holder's openUrl.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ChamberlainOpenClickListener implements View.OnClickListener {

    final CustomQtChamberlainHolder holder;
    final String text;

    ChamberlainOpenClickListener(CustomQtChamberlainHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Same holder call as ChamberlainClickListener; only the view it is attached to differs.
        holder.openUrl(text);
    }
}
