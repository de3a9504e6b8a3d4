/*
 * Rewrites the activity's count text on each edit, reading the length back from the activity's own
 * field.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/30" counter in step with the field.
 */
class CharacterEditTextWatcher implements TextWatcher {
    final CharacterEditActivity activity;

    CharacterEditTextWatcher(CharacterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only displays the count; nothing here stops input past 30, so 31 characters would show
        // "31/30".
        activity.countText.setText(activity.contentEdit.getText().length() + "/30");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
