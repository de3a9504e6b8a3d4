/*
 * One-shot global-layout callback for a seat view in a video seats layout. On the first layout
 * pass after it is registered, it unregisters itself. It then drops the view if its seat has no
 * user, or stretches the view to fill the container.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.bean.Seat;

/**
 * Layout listener that removes seat views with no user or resets layout params.
 */
class SeatViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoSeatsLayout layout;
    final View view;
    final Seat seat;

    SeatViewLayoutListener(VideoSeatsLayout videoSeatsLayout, View view, Seat seat) {
        this.layout = videoSeatsLayout;
        this.view = view;
        this.seat = seat;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the work run once per registration.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (seat.isNoUser()) {
            layout.videoContainer.removeView(view);
        } else if (view.getParent() == layout.videoContainer) {
            // The parent check leaves alone a view that is no longer a child of the container.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
