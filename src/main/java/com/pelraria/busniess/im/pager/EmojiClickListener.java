/*
 * Forwards a tap in the emoji grid to the pager's FaceSelectListener with the Emoji at that
 * position, doing nothing when no listener is set.
 */
package com.pelraria.busniess.im.pager;

import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;

class EmojiClickListener implements AdapterView.OnItemClickListener {
    private final EmojiFacePager pager;

    EmojiClickListener(EmojiFacePager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracking hook runs on every tap, even with no listener.
        TrackMethodHook.onItemClick(this, parent, view, position, id);
        if (pager.listener != null) {
            pager.listener.onEmojiSelected(pager.emojis.get(position));
        }
    }
}
