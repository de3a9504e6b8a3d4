/*
 * Action-sheet listener for the other-device prompt that LoginActivity opens; both buttons leave
 * the screen as it is.
 */
package com.pelraria.busniess.login.view.activity;

import com.pelraria.dialog.DialogFactory;

class LoginOtherDeviceCallback implements DialogFactory.ActionSheetListener {

    final LoginActivity activity;

    LoginOtherDeviceCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String s) {
    }

    @Override
    public void onConfirm(String s) {
    }
}
