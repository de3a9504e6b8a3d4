/*
 * Signals typing in the single chat: each change to the watched text calls sendTypingStart before
 * the change is applied, while the other two hooks do nothing.
 */
package com.pelraria.busniess.im.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SingleChatTextWatcher implements TextWatcher {

    final SingleChatActivity activity;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    SingleChatTextWatcher(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Nothing here limits the rate, so sendTypingStart is called once for every text change.
        this.activity.sendTypingStart();
    }
}
