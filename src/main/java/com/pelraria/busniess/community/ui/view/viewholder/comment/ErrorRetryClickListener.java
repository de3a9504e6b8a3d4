/*
 * Handles taps on the comment error row. It records the click with TrackMethodHook, drops it if
 * ClickThrottle refuses a primary click, and otherwise sends event 85 through the shared
 * EventDispatcher.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.domain.EventDispatcher;

class ErrorRetryClickListener implements View.OnClickListener {
    final CommentErrorHolder errorHolder;

    ErrorRetryClickListener(CommentErrorHolder errorHolder) {
        this.errorHolder = errorHolder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Tracking runs before the throttle check, so rapid taps that are dropped are still
        // recorded.
        if (!ClickThrottle.canClickPrimary()) return;
        // ask for the comments to be loaded again
        EventDispatcher.getInstance().sendEvent(85);
    }

}
