/*
 * Handles the follow-up agreement dialog. Declining again ends the process with System.exit(0).
 * Agreeing reopens the first agreement dialog, so consent still passes through its accept path.
 */
package com.pelraria.b.p.privacy;

import android.app.Activity;

import com.pelraria.b.p.dialog.AgreementAgainDialog;

final class PrivacyDisagreeListener implements AgreementAgainDialog.AgreementAgainListener {

    final AgreementAgainDialog dialog;
    final Activity activity;
    final PrivacyPolicyHelper.CompleteCallback callback;

    PrivacyDisagreeListener(AgreementAgainDialog dialog, Activity activity, PrivacyPolicyHelper.CompleteCallback callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDisagree() {
        dialog.dismiss();
        // 关闭应用
        System.exit(0);
    }

    @Override
    public void onAgree() {
        dialog.dismiss();
        // 重新弹出用户同意隐私政策弹框
        PrivacyPolicyHelper.showAgreement(activity, callback);
    }
}
