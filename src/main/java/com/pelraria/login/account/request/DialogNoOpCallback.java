/*
 * Listener for the contact-service dialog opened for code "105". Both actions do nothing, because
 * the failure has already been sent to the login listener before the dialog opens.
 */
package com.pelraria.login.account.request;

import com.pelraria.login.callback.AuthCancelListener;

class DialogNoOpCallback implements AuthCancelListener {

    final LoginResultCallback owner;

    DialogNoOpCallback(LoginResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthSucceeded() {}

    @Override
    public void onCancel() {}
}
