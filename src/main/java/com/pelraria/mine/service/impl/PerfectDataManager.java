/*
 * Decides from the account's perfectV progress value whether profile completion is low or full.
 * When it is low, it shows PerfectDataDialog at most once per day per account.
 */
package com.pelraria.mine.service.impl;

import android.app.Activity;
import android.content.Context;

import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.mine.dialog.PerfectDataDialog;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;

public class PerfectDataManager {
    private static PerfectDataManager instance;

    private PerfectDataManager() {}

    public static PerfectDataManager getInstance() {
        if (instance == null) {
            synchronized (PerfectDataManager.class) {
                if (instance == null) {
                    instance = new PerfectDataManager();
                }
            }
        }

        return instance;
    }

    public void showPerfectDataDialog(Activity activity) {
        // Checks run in this order: the activity is still present, progress is low, and the dialog
        // has not been shown today.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (!isLowProgress(activity)) {
            return;
        }
        //每天只弹一次
        long time = SharedPrefsHelper.getLong2("key_perfect_data_time" + XMParams.getAccountId(), 0L);
        // The timestamp key includes the account id, so each account has its own daily allowance;
        // before the first show the value read is 0.
        if (DateUtils.isSameDay(time)) return;
        PerfectDataDialog dialog = new PerfectDataDialog(activity);
        dialog.show();
        // The time is recorded after show(), so the day counts as used even if the dialog is
        // dismissed at once.
        SharedPrefsHelper.putLong2("key_perfect_data_time" + XMParams.getAccountId(), System.currentTimeMillis());
    }

    public boolean isFullProgress(Context context) {
        if (context == null) {
            return false;
        }
        AccountManager accountManager = AccountManager.getInstance(context);
        String perfectV = accountManager.getPerfectV();
        float progress = StringUtils2.toFloat(perfectV);
        // Full means perfectV is at least 1, for example "1" or "1.0".
        return progress >= 1f;
    }

    public boolean isLowProgress(Context context) {
        if (context == null) {
            return false;
        }

        AccountManager accountManager = AccountManager.getInstance(context);
        String perfectV = accountManager.getPerfectV();
        float progress = StringUtils2.toFloat(perfectV);
        // Low means at most 0.5: "0.5" counts as low, while "0.7" is neither low nor full.
        return progress <= 0.5f;
    }
}
