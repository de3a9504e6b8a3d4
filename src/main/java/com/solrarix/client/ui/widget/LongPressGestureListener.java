package com.solrarix.client.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LongClickDetector owner;

    LongPressGestureListener(LongClickDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // This fires only if a long-click listener is set. The listener receives whatever
        // owner.viewReference.get() returns.
        if (owner.onLongClickListener != null) {
            owner.onLongClickListener.onLongClick(owner.viewReference.get());
        }
    }
}
