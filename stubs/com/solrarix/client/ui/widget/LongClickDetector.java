// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Reports a long press on a view whose touches it watches, without taking its clicks.
 */
public class LongClickDetector implements View.OnTouchListener {

    final WeakReference<View> viewReference;
    final View.OnLongClickListener onLongClickListener;
    private final GestureDetector detector;

    public LongClickDetector(View view, View.OnLongClickListener listener) {
        this.viewReference = new WeakReference<>(view);
        this.onLongClickListener = listener;
        this.detector = new GestureDetector(view.getContext(), new LongPressGestureListener(this));
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
