/*
 * Takes focus away from the feedback text field when the attached view is touched, and hides the
 * soft keyboard.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.pelraria.common.keyboard.util.KeyboardUtils;

class FeedbackTouchListener implements View.OnTouchListener {
    final FeedbackActivity activity;

    FeedbackTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The root layout is made focusable first so it can take focus; otherwise clearFocus could
        // hand focus straight back to the edit field.
        if (activity.contentEdit.isFocusable()) {
            activity.rootLayout.setFocusable(true);
            activity.rootLayout.setFocusableInTouchMode(true);
            activity.rootLayout.requestFocus();
            activity.contentEdit.clearFocus();
            KeyboardUtils.hideKeyboard(activity.contentEdit);
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
