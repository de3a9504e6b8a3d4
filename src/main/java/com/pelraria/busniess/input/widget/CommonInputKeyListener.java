/*
 * Key listener on CommonInputView's edit box that consumes no key. Returning false leaves every
 * key event, including Back and Delete, to the EditText's normal handling.
 */
package com.pelraria.busniess.input.widget;

import android.view.KeyEvent;
import android.view.View;

class CommonInputKeyListener implements View.OnKeyListener {

    final CommonInputView view;

    CommonInputKeyListener(CommonInputView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
