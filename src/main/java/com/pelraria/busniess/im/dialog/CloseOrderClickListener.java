/*
 * Handler for the close button; it sends events 172 and 175. PlayGameOrderDialog dismisses itself
 * when it observes a TaggedValue with code 175.
 */
package com.pelraria.busniess.im.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;

class CloseOrderClickListener implements View.OnClickListener {
    final PlayGameOrderDialog dialog;

    CloseOrderClickListener(PlayGameOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        EventDispatcher.getInstance().sendEvent(172);
        EventDispatcher.getInstance().sendEvent(175);
    }
}
