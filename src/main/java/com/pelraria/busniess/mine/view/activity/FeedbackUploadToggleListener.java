/*
 * Each click flips activity.textValid and sets the upload check icon to the selected or unselected
 * drawable so it matches the new value.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FeedbackUploadToggleListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackUploadToggleListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The flag is flipped before the icon is chosen, so the icon always shows the value after
        // the click.
        activity.textValid = !activity.textValid;
        if (activity.textValid) {
            activity.uploadCheck.setImageResource(com.xyz.qingtian.R.drawable.feedback_upload_selected);
        } else {
            activity.uploadCheck.setImageResource(com.xyz.qingtian.R.drawable.feedback_upload_unselected);
        }
    }
}
