/*
 * Watches the search box of SearchScreenActivity and, after each edit, sets the search action and
 * the clear button from the text length; the before and on-change hooks do nothing.
 */
package com.pelraria.busniess.maintab.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchScreenTextWatcher implements TextWatcher {
    final SearchScreenActivity activity;

    SearchScreenTextWatcher(SearchScreenActivity screenActivity) {
        this.activity = screenActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null text changes nothing. Non-empty text shows the clear button and
        // enables search. Empty text disables search.
        if (s != null) {
            if (s.length() > 0) {
                this.activity.clearButton.setVisibility(View.VISIBLE);
                this.activity.setSearchEnabled(true);
                return;
            }
            // The clear button's visibility is not changed when the text becomes empty.
            this.activity.setSearchEnabled(false);
        }
    }
}
