/*
 * Keeps the bind dialog's codeValid flag in step with the SMS code field after every edit; only
 * the final text matters, so the other two hooks do nothing.
 */
package com.pelraria.b.phonebind;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the SMS code valid once it has at least 4 characters.
 */
class SmsCodeTextWatcher implements TextWatcher {
    final BindPhoneDialog host;

    SmsCodeTextWatcher(BindPhoneDialog host) {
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
        // The text is trimmed before counting. So "12  " counts as 2 and stays invalid, "1234" or
        // longer passes, and a null Editable counts as invalid.
        host.codeValid = s != null && s.toString().trim().length() >= 4;
    }
}
