/*
 * Touch listener that opens the soft keyboard on any touch of the input and returns false, so the
 * view still handles the touch itself.
 */
package com.pelraria.busniess.im.layout.input;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final CustomInputLayout inputLayout;

    InputTouchListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.inputLayout.showSoftInput();
        return false;
    }
}
