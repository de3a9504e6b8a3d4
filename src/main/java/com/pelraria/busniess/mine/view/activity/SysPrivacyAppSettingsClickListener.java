/*
 * On click, reports the tap to TrackMethodHook and opens the system's application details settings
 * page for this app. That page is addressed by a package: URI built from the activity's own
 * package name.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 功能：系统权限设置页面按钮点击监听器，打开应用详情设置页
 */
class SysPrivacyAppSettingsClickListener implements View.OnClickListener {

    final SysPrivacySettingActivity activity;

    SysPrivacyAppSettingsClickListener(SysPrivacySettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }
}
