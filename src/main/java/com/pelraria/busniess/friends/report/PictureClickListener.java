/*
 * Handles taps on picture grid tiles; only the "PICTURE_SELECT" add tile opens the picture
 * selector, and taps on picked pictures do nothing.
 */
package com.pelraria.busniess.friends.report;

import android.view.View;

import com.pelraria.callback2.ItemActionCallback;

class PictureClickListener implements ItemActionCallback {
    final FriendReportActivity activity;

    PictureClickListener(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, Object object) {
        if ("PICTURE_SELECT".equals((String) object)) {
            activity.showPictureSelector();
        }
    }
}
