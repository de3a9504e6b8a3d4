/*
 * Opens the system app-details settings page using the owning SetPushDialog's context, then closes
 * that dialog with dismissSafely.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 *  打开系统设置
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final SetPushDialog dialog;

    OpenSettingsClickListener(SetPushDialog setPushDialog) {
        dialog = setPushDialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        // The "package:<name>" URI points the settings action at this app's own page.
        Uri uri = Uri.parse("package:" + dialog.context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        dialog.context.startActivity(intent);
        dialog.dismissSafely();
    }
}
