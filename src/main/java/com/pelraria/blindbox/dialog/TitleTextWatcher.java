/*
 * Mirrors the name typed in TitleGiftDialog into a TitleGiftView preview and into a length counter
 * out of 4.
 */
package com.pelraria.blindbox.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelraria.busniess.gift.view.TitleGiftView;

class TitleTextWatcher implements TextWatcher {
    final TitleGiftDialog dialog;
    final TextView counterText;
    final TitleGiftView titleGiftView;

    TitleTextWatcher(TitleGiftDialog titleGiftDialog, TextView textView, TitleGiftView giftView) {
        this.dialog = titleGiftDialog;
        this.counterText = textView;
        this.titleGiftView = giftView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            int length = editable.toString().length();
            // Length counts UTF-16 chars. Three typed Chinese characters give "3/4", while one
            // emoji outside the Basic Multilingual Plane adds 2.
            this.counterText.setText(length + "/4");
            this.titleGiftView.setText(editable);
        }
    }
}
