package com.pelraria.busniess.youngster;

import android.app.Activity;

import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.view.widget.dialog.YoungsterMethodDialog;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 * Youth-mode prompt on the main screen: once a day, while youth mode is off, the dialog offers to
 * open the youth-mode settings.
 */
public class YouthModeHelper {

    public static void check(Activity activity) {
        if (AccountManager.getInstance(activity).isJuvenile()) {
            return;
        }
        long lastShown = SharedPrefsHelper.getLong2("key_youngster_dialog_time", 0L);
        if (lastShown > 0 && DateUtils.isSameDay(lastShown)) {
            return;
        }
        SharedPrefsHelper.putLong2("key_youngster_dialog_time", System.currentTimeMillis());
        new YoungsterMethodDialog(activity).show();
    }
}
