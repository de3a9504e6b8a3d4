package com.pelraria.busniess.login.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Marks the phone number valid at 11 digits and shows the clear button while the field has text.
 */
class MobileTextWatcher implements TextWatcher {
    final MobileLoginView host;

    MobileTextWatcher(MobileLoginView host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s == null ? "" : s.toString().trim();
        host.phoneValid = text.length() == 11;
        host.mobileClearButton.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
