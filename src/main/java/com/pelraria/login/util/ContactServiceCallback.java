/*
 * Button callback for the contact-service dialog. Confirm reports success to the listener and then
 * opens the IM SDK screen from the held activity; cancel forwards onCancel.
 */
package com.pelraria.login.util;

import android.app.Activity;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.login.callback.AuthCancelListener;
import com.pelraria.util.share.AppNavigator;

/**
 * 联系客服弹窗的按钮回调。
 */
final class ContactServiceCallback implements DialogFactory.ThreeButtonCallback {
    final AuthCancelListener callback;
    final Activity activity;

    ContactServiceCallback(AuthCancelListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (callback != null) {
            callback.onAuthSucceeded();
        }
        // This runs even when the listener is null, so the IM screen opens whenever confirm is
        // pressed.
        AppNavigator.openImSdk(activity);
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
