/*
 * On each touch-down it shows the keyboard if the touch lands inside editText while
 * watcherAttached is false, and collapses the input if the touch lands outside; it returns false
 * so the touch still propagates.
 */
package com.pelraria.busniess.input.widget;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

    final SimpleInputView view;

    OutsideTouchListener(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.isTouchInsideEditText(view.editText, event)) {
                if (!view.watcherAttached) {
                    view.showKeyboard();
                }
            } else {
                view.collapse();
            }
        }
        return false;
    }
}
