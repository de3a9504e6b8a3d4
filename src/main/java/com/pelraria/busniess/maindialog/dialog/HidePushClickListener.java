/*
 * Ignore handler for the push prompt. On click it hides the owning SetPushPopWindow and stores
 * false under "push_setting2", the same flag the go-settings handler writes.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 *  忽略
 */
class HidePushClickListener implements View.OnClickListener {
    final SetPushPopWindow window;

    HidePushClickListener(SetPushPopWindow popWindow) {
        window = popWindow;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        window.setVisibility(View.GONE);
        SharedPrefsHelper.putBoolean2("push_setting2", false);
    }
}
