/*
 * Key listener that never consumes a key: returning false leaves every key event to the view's
 * normal handling.
 */
package com.pelraria.busniess.im.layout.input;

import android.view.KeyEvent;
import android.view.View;

class InputKeyListener implements View.OnKeyListener {
    final CustomInputLayout inputLayout;

    InputKeyListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }
}
