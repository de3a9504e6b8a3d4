/*
 * Shows the keyboard when a touch is released on the attached view, and returns false so the view
 * still handles the touch itself.
 */
package com.pelraria.busniess.input.widget;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener {

    final SimpleInputView view;

    TouchToggleListener(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.showKeyboard();
        }
        return false;
    }
}
