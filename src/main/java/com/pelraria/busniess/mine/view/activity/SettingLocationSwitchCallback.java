/*
 * Handles the noble location switch result. On true it shows nobleLayout and stores arg in shared
 * preferences; false and errors change nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.ValueCallback2;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 * 功能：贵族位置开关结果回调
 */
class SettingLocationSwitchCallback implements ValueCallback2<Boolean> {

    final SettingActivity activity;

    SettingLocationSwitchCallback(SettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onValue(Boolean data, String arg) {
        if (data) {
            activity.nobleLayout.setVisibility(View.VISIBLE);
            // The key is prefixed with the current account's accid, so one value is kept per
            // account.
            SharedPrefsHelper.putString3(AccountManager.getInstance(activity.currentActivity).getAccid()
                    + "key_noble_location_switch", arg);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
