package com.pelraria.charge.ui;

import android.content.Context;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.charge.api.FirstChargeApi;
import com.pelraria.charge.api.RechargeListApi;
import com.pelraria.videochat.callback2.MatchDialogCallback;

public class ChargeDialogLauncher {

    /**
     * Show charge dialog with default options.
     */
    public static void show(Context context, String source, String entrance) {
        // Defaults to the full-screen layout with no callback, so failures and retries reach no
        // one.
        showWithCallback(context, source, entrance, true, null);
    }

    /**
     * Show charge dialog with callback support.
     * Automatically chooses between first-charge dialog and regular charge dialog.
     */
    public static void showWithCallback(Context context, String source, String entrance,
                                        boolean showFullScreen, MatchDialogCallback callback) {
        // A missing stored count reads as 0 and takes the first-charge path. Both paths are
        // asynchronous, so this returns before any dialog shows.
        if (SharedPrefsHelper.getInt2("user_recharge_times", 0) > 0) {
            // User has recharged before, show recommend list
            RechargeListApi.fetchRecommendList(new ChargeListCallbackAdapter(context, source, entrance, showFullScreen, callback));
        } else {
            // First-time user, check first-charge rewards
            FirstChargeApi.fetchFirstCharge(new FirstChargeDialogCallback(context, source, entrance, callback));
        }
    }

}
