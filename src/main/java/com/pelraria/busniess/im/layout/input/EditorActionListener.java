/*
 * Editor-action listener that consumes nothing: returning false leaves every IME action to the
 * TextView's own default handling.
 */
package com.pelraria.busniess.im.layout.input;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final CustomInputLayout inputLayout;

    EditorActionListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }
}
