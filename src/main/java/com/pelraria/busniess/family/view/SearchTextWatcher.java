/*
 * Toggles the search view's clear button after each edit: shown while the box holds text, hidden
 * once it is emptied.
 */
package com.pelraria.busniess.family.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchView view;

    SearchTextWatcher(SearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button gives up its space while the box is empty.
        view.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
