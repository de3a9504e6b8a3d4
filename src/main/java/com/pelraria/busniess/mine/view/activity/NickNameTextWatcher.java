/*
 * Rewrites the activity's length label on each edit, using the activity's own field rather than
 * the callback arguments.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/10" counter in step with the field.
 */
class NickNameTextWatcher implements TextWatcher {
    final NickNameEditActivity activity;

    NickNameTextWatcher(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Display only: this watcher does not cap input, so 11 characters would read "11/10".
        activity.maxLengthText.setText(activity.nicknameEdit.getText().length() + "/10");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
