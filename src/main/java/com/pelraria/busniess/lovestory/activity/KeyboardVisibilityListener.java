/*
 * Moves the publish editor's scroll view bottom padding with the soft keyboard: keyboard height
 * plus 5dp while it is shown, followed by a posted scroll to the bottom, and a fixed 116dp when it
 * is hidden.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.keyboard.KeyboardLayout;

class KeyboardVisibilityListener implements KeyboardLayout.KeyboardListener {

    final LoveStoryPublishActivity activity;

    KeyboardVisibilityListener(LoveStoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
        if (isShowing) {
            activity.editScrollView.setPadding(0, 0, 0, keyboardHeight + DensityUtils.dpIntToPx(5));
            // Posted so the scroll runs after the new padding has been applied.
            activity.editScrollView.post(new ScrollToBottomOnKeyboardTask(this));
        } else {
            activity.editScrollView.setPadding(0, 0, 0, DensityUtils.dpIntToPx(116));
        }
    }
}
