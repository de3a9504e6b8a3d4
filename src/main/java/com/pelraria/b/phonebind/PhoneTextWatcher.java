package com.pelraria.b.phonebind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Marks the phone number valid at 11 digits and shows the clear button while the field has text.
 */
class PhoneTextWatcher implements TextWatcher {
    final BindPhoneDialog host;

    PhoneTextWatcher(BindPhoneDialog host) {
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
        host.clearPhoneView.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
