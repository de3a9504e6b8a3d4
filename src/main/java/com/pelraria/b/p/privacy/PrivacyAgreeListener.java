/*
 * Reacts to the first privacy-agreement dialog. Declining dismisses it and shows the follow-up
 * dialog through PrivacyPolicyHelper. Accepting records consent in two places and initialises the
 * main modules and startup work. It then either completes at once or moves on to the runtime
 * permission request.
 */
package com.pelraria.b.p.privacy;

import android.app.Activity;
import android.os.Build;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.b.p.dialog.AgreementDialog;
import com.pelraria.busniess.welcome.bootstrap.StartupHelper;
import com.pelraria.busniess.welcome.init.AppInitializer;

final class PrivacyAgreeListener implements AgreementDialog.AgreementListener {

    final AgreementDialog dialog;
    final Activity activity;
    final PrivacyPolicyHelper.CompleteCallback callback;

    PrivacyAgreeListener(AgreementDialog dialog, Activity activity, PrivacyPolicyHelper.CompleteCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDisagree() {
        dialog.dismiss();
        // 再次弹出弹框
        PrivacyPolicyHelper.showAgreementAgain(activity, callback);
    }

    @Override
    public void onAgree() {
        dialog.dismiss();
        // 存储同意隐私政策
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        // 存储同意隐私政策
        PrivacyStatusStorage.savePolicyStatus(activity.getApplicationContext(), true);
        // Module initialisation and startup preparation happen only after consent has been saved.
        AppInitializer.initMainModules(activity.getApplication());
        StartupHelper.prepareStartup(activity.getApplicationContext());
        // Below API 23 (M), permissions are granted at install time, so the callback completes
        // directly. From M on, the callback is handed to requestPermissions instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            PrivacyPolicyHelper.requestPermissions(activity, callback);
        }
    }
}
