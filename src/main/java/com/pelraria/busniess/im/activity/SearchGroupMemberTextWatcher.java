/*
 * Listens to the search box of SearchGroupMemberActivity and changes the activity's clear button
 * after each edit. The two earlier callbacks are empty.
 */
package com.pelraria.busniess.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text.
 */
class SearchGroupMemberTextWatcher implements TextWatcher {
    final SearchGroupMemberActivity activity;

    SearchGroupMemberTextWatcher(SearchGroupMemberActivity activity) {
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
        // The button is hidden with GONE rather than INVISIBLE, so it gives up its space in the
        // row. Deleting the last character hides it again.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
