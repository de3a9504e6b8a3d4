/*
 * Adapts a three-button dialog callback to an AuthCancelListener: confirm maps to onAuthSucceeded,
 * cancel maps to onCancel, and with a null listener both do nothing.
 */
package com.pelraria.login.util;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.login.callback.AuthCancelListener;

final class CancelableCallbackWrapper implements DialogFactory.ThreeButtonCallback {
    final AuthCancelListener callback;

    CancelableCallbackWrapper(AuthCancelListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (callback != null) {
            callback.onAuthSucceeded();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
