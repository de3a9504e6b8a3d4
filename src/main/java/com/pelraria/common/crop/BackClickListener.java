/*
 * Click handler that reports the click to TrackMethodHook and then closes the owning crop activity
 * by calling finish.
 */
package com.pelraria.common.crop;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class BackClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    BackClickListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.finish();
    }
}
