/*
 * Click handler that logs each tap through the tracker hook and then asks the holder to open the
 * stored text via openUrl.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ChamberlainClickListener implements View.OnClickListener {

    final CustomQtChamberlainHolder holder;
    final String text;

    ChamberlainClickListener(CustomQtChamberlainHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The text is captured at construction, so each bound item needs its own listener.
        holder.openUrl(text);
    }
}
