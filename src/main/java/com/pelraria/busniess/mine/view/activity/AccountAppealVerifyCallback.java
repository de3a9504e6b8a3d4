/*
 * Captcha result callback for the account appeal screen: a passed captcha starts the appeal
 * submission, while dismissing the captcha dialog does nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.dialog.DialogFactory;

class AccountAppealVerifyCallback implements DialogFactory.CaptchaResultCallback {
    final AccountAppealActivity activity;

    @Override
    public void onDismiss() {
    }

    AccountAppealVerifyCallback(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Loading is shown before submitAppeal is called, so the indicator is already up when the
        // request starts.
        this.activity.showLoading();
        this.activity.submitAppeal();
    }
}
