/*
 * Editor-action hook for CommonInputView's edit box. It returns false for every action, so the
 * EditText and the keyboard keep their default handling of actions such as Done or Send.
 */
package com.pelraria.busniess.input.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class CommonInputEditorListener implements TextView.OnEditorActionListener {

    final CommonInputView view;

    CommonInputEditorListener(CommonInputView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
