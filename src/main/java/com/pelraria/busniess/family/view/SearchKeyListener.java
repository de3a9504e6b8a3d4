/*
 * Key listener on SearchView's edit field that turns Enter into a search using the field's current
 * text.
 */
package com.pelraria.busniess.family.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.domain.ActivityStack;

class SearchKeyListener implements View.OnKeyListener {
    final SearchView view;

    SearchKeyListener(SearchView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Acts on every Enter event except key-up and consumes it, while key-up returns
                // false. With text "abc", it hides the top activity's keyboard and calls
                // onSearch("abc"). With empty text it only consumes the event.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    String keyword = this.view.searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        Activity activity = ActivityStack.top();
                        if (activity != null) {
                            ScreenUtils.hideSoftInput(activity);
                        }
                        if (view.listener != null)
                            view.listener.onSearch(keyword);
                    }
                    return true;
                }
                return false;
            default:
                // Other keys are not consumed, so the field handles them as usual.
                return false;
        }
    }
}
