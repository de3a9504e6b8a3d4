/*
 * Touch hook on CommonInputView's edit box. Each touch asks the view to show the keyboard and
 * close the face panel, then returns false so the EditText still handles the touch, for example by
 * placing the cursor.
 */
package com.pelraria.busniess.input.widget;

import android.view.MotionEvent;
import android.view.View;

class CommonInputTouchListener implements View.OnTouchListener {

    final CommonInputView view;

    CommonInputTouchListener(CommonInputView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.showKeyboard();
        return false;
    }
}
