/*
 * Message-dialog callback created by an AccountAppealRequestCallback; onDismiss and onConfirm both
 * have empty bodies, so neither closing nor confirming the dialog triggers any further work.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.dialog.DialogFactory;

class AccountAppealDialogCallback implements DialogFactory.MessageDialogCallback {
    final AccountAppealRequestCallback owner;

    AccountAppealDialogCallback(AccountAppealRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onConfirm() {
    }
}
