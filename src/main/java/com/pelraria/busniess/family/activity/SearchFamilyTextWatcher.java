/*
 * Watches the family search box and sets the activity's clear button after every edit.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text.
 */
class SearchFamilyTextWatcher implements TextWatcher {
    final SearchFamilyActivity activity;

    SearchFamilyTextWatcher(SearchFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after the edit, so the length is final. Any text shows the button, and an
        // empty box hides it with GONE, which also frees its space.
        activity.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
