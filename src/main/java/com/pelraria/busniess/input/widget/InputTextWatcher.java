/*
 * Wraps an optional caller-supplied TextWatcher and forwards all three callbacks to it when it is
 * non-null; after each edit it also copies the whole text into the view's faceView.
 */
package com.pelraria.busniess.input.widget;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final SimpleInputView view;
    final TextWatcher watcher;

    InputTextWatcher(SimpleInputView view, TextWatcher watcher) {
        this.view = view;
        this.watcher = watcher;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (watcher != null) {
            watcher.afterTextChanged(s);
        }
        // Runs after the wrapped watcher, so faceView gets the text as that watcher left it,
        // including any edits it made to s.
        view.faceView.setInputText(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (watcher != null) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (watcher != null) {
            watcher.onTextChanged(s, start, before, count);
        }
    }
}
