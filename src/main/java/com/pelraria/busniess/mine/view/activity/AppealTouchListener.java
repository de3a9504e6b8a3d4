/*
 * Lets the appeal input scroll its own text when it sits inside a scrolling parent, handing the
 * gesture back to the parent once the input cannot scroll.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.MotionEvent;
import android.view.View;

class AppealTouchListener implements View.OnTouchListener {
    final AccountAppealActivity activity;

    AppealTouchListener(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Keep the parent from stealing the gesture while the input can still scroll
        if (this.activity.appealEdit.canScrollVertically(1) || this.activity.appealEdit.canScrollVertically(-1)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // On finger lift the parent may intercept again, so a later gesture that starts
            // outside the input scrolls the page.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the input still receives and handles it.
        return false;
    }
}
