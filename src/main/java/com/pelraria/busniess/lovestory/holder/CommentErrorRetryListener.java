/*
 * Handles a tap on the comment error row. It reports the click to the tracker, then passes the
 * primary click throttle, and then broadcasts event 85 through EventDispatcher with no payload.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.ClickThrottle;

class CommentErrorRetryListener implements View.OnClickListener {
    final LoveStoryCommentErrorHolder holder;

    CommentErrorRetryListener(LoveStoryCommentErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The throttle check drops rapid repeat taps, so the event is not sent several times.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        EventDispatcher.getInstance().sendEvent(85);
    }
}
