package com.pelraria.busniess.community.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text within maxTextLength (what is typed beyond it is cut off) and shows the count as
 * "n/200".
 */
class ContentTextWatcher implements TextWatcher {
    final PublishDynamicDetailActivity activity;

    ContentTextWatcher(PublishDynamicDetailActivity activity) {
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
        if (s.length() > activity.maxTextLength) {
            s.delete(activity.maxTextLength, s.length());
        }
        activity.limitTip.setText(s.length() + "/" + activity.maxTextLength);
    }
}
