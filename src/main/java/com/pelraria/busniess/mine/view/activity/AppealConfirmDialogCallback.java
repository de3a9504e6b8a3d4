package com.pelraria.busniess.mine.view.activity;

import com.pelraria.dialog.DialogFactory;

/**
 * The appeal is needed: confirming the message dialog opens the captcha, whose pass submits the
 * appeal (AccountAppealVerifyCallback).
 */
class AppealConfirmDialogCallback implements DialogFactory.MessageDialogCallback {
    final AccountAppealActivity activity;

    AppealConfirmDialogCallback(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DialogFactory.showCaptchaDialog(activity, new AccountAppealVerifyCallback(activity)).show();
    }

    @Override
    public void onDismiss() {
    }
}
