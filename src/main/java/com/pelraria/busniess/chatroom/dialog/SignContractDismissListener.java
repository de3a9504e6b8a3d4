/*
 * Set as SignContractDialog's dismiss listener in its initView. onDismiss is empty, so closing the
 * dialog triggers no extra work.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

class SignContractDismissListener implements DialogInterface.OnDismissListener {
    final SignContractDialog dialog;

    SignContractDismissListener(SignContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
