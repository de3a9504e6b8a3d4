/*
 * Switches the hosting activity's window back to resize mode for the soft keyboard, then hides
 * faceView and puts the im_ic_emoji icon back on the emoji button.
 */
package com.pelraria.busniess.input.widget;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.xyz.qingtian.R;

class ResetEmojiRunnable implements Runnable {

    final SimpleInputView view;

    ResetEmojiRunnable(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The window step is skipped when the view's context is not an Activity.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        view.faceView.setVisibility(View.GONE);
        view.emojiButton.setImageResource(R.drawable.im_ic_emoji);
    }
}
