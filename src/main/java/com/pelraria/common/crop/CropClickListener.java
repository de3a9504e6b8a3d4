/*
 * Click handler for the crop action. It reports the click to TrackMethodHook and starts the
 * activity's background crop only when ClickThrottle.canClickPrimary() returns true.
 */
package com.pelraria.common.crop;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;

class CropClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CropClickListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (ClickThrottle.canClickPrimary()) {
            this.activity.cropInBackground();
        }
    }
}
