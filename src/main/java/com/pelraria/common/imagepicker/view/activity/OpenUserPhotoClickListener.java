/*
 * Opens the user photo screen for the gallery's user: the click is reported to the tracker, then
 * the activity's userBean and a type value of 0 are put in a bundle under the photo screen's keys
 * and passed to ActivityNavigator.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.view.activity.UserPhotoActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class OpenUserPhotoClickListener implements View.OnClickListener {
    final ImageGalleryActivity activity;

    OpenUserPhotoClickListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserPhotoActivity.userBeanKey, this.activity.userBean);
        bundle.putSerializable(UserPhotoActivity.userTypeKey, 0);
        ActivityNavigator.navigateTo(this.activity.currentActivity, UserPhotoActivity.class, bundle);
    }
}
