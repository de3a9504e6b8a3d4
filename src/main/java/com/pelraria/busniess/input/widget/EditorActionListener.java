/*
 * Editor-action listener that keeps a SimpleInputView reference but ignores every action,
 * returning false so the editor's default handling still runs.
 */
package com.pelraria.busniess.input.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final SimpleInputView view;

    EditorActionListener(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
