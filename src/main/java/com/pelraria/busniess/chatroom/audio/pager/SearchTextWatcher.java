package com.pelraria.busniess.chatroom.audio.pager;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The song search box: its clear button shows only while the box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final MusicListPager pager;

    SearchTextWatcher(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        pager.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
