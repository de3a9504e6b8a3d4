/*
 * Click handler bound to one text value: each tap is logged through the tracker hook and then
 * passed, with the stored text, to the holder's copyAndReport.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ActivityRichTextClickListener implements View.OnClickListener {

    final CustomActivityRichTextHolder holder;
    final String text;

    ActivityRichTextClickListener(CustomActivityRichTextHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs first, so the tap is logged even if copyAndReport throws.
        TrackMethodHook.onClick(view);
        holder.copyAndReport(text);
    }
}
