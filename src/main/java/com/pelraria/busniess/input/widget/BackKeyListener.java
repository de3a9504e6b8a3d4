/*
 * Collapses the SimpleInputView on back-key events of any action, and returns false so the key
 * still gets its normal handling.
 */
package com.pelraria.busniess.input.widget;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final SimpleInputView view;

    BackKeyListener(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            view.collapse();
        }
        return false;
    }
}
