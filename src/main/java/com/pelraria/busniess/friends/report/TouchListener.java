/*
 * Hides the soft keyboard when the screen's root layout is touched, by making the root focusable
 * and moving focus to it from the text box. Returning false leaves the touch unconsumed for other
 * handlers.
 */
package com.pelraria.busniess.friends.report;

import android.view.MotionEvent;
import android.view.View;

import com.pelraria.common.keyboard.util.KeyboardUtils;

class TouchListener implements View.OnTouchListener {
    final FriendReportActivity activity;

    TouchListener(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.etContent.isFocusable()) {
            activity.llRoot.setFocusable(true);
            activity.llRoot.setFocusableInTouchMode(true);
            activity.llRoot.requestFocus();
            activity.etContent.clearFocus();
            KeyboardUtils.hideKeyboard(activity.etContent);
        }
        return false;
    }
}
