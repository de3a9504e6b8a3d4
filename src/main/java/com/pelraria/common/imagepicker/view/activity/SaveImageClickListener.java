/*
 * Starts saving the gallery's current image: after the click is tracked, it asks PermissionManager
 * for WRITE_EXTERNAL_STORAGE, and SaveImageCallback does the actual save when the result arrives.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PermissionManager;

class SaveImageClickListener implements View.OnClickListener {
    final ImageGalleryActivity activity;

    SaveImageClickListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionManager.getInstance().requestPermissions(this.activity.currentActivity, permissions, new SaveImageCallback(this));
    }
}
