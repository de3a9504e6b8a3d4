/*
 * On click, hides the owning SetPushPopWindow, stores false under "push_setting2" and opens the
 * system app-details settings page for this package.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 *  去设置
 */
class GoSettingsClickListener implements View.OnClickListener {
    final SetPushPopWindow window;
    final Context context;

    GoSettingsClickListener(SetPushPopWindow popWindow, Context context) {
        window = popWindow;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        window.setVisibility(View.GONE);
        // HidePushClickListener writes the same flag, so either button leaves the preference off.
        SharedPrefsHelper.putBoolean2("push_setting2", false);

        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        context.startActivity(intent);
    }
}
