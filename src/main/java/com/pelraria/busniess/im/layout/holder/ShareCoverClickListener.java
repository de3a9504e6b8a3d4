/*
 * On a tap on the share cover, logs the click and asks the holder to open the text captured at
 * construction via openUrl.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ShareCoverClickListener implements View.OnClickListener {

    final CustomShareActivityRichTextHolder holder;
    final String text;

    ShareCoverClickListener(CustomShareActivityRichTextHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Same holder call as ShareRichTextLinkClickListener, bound to the cover view.
        holder.openUrl(text);
    }
}
