/*
 * Handles the feedback screen's picture grid events. A delete removes the path at that position
 * and refreshes the list. A tap on the item tagged "PICTURE_SELECT" opens the image picker.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.busniess.mine.view.activity.adpter.FeedbackPicAdapter;

class FeedbackPicListener implements FeedbackPicAdapter.FeedbackPicListener {
    final FeedbackActivity activity;

    FeedbackPicListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // An out-of-range position is ignored, so a stale index cannot remove a path or throw.
        if (position < activity.imagePaths.size() && position >= 0) {
            activity.imagePaths.remove(position);
            activity.refreshPicList();
        }
    }

    @Override
    public void onPictureClick(View view, Object object) {
        // Only the add-picture tag reacts; taps on existing pictures do nothing here.
        if ("PICTURE_SELECT".equals((String) object)) {
            activity.openImagePicker();
        }
    }
}
