/*
 * Link tap handler for a shared rich-text message: each tap is tracked, then the stored text goes
 * to the holder's openUrl.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ShareRichTextLinkClickListener implements View.OnClickListener {

    final CustomShareActivityRichTextHolder holder;
    final String text;

    ShareRichTextLinkClickListener(CustomShareActivityRichTextHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The holder does the opening; this listener only carries the text for its view.
        holder.openUrl(text);
    }
}
