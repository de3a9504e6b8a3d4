/*
 * Forwards every dismissal of the captcha dialog to CaptchaResultCallback.onDismiss, whether it
 * follows a passed check through CaptchaSuccessHandler or any other close. A null callback is
 * ignored.
 */
package com.pelraria.dialog;

import android.content.DialogInterface;

final class CaptchaDismissListener implements DialogInterface.OnDismissListener {
    CaptchaDismissListener(DialogFactory.CaptchaResultCallback callback) {
        super();
        this.callback = callback;
    }

    final DialogFactory.CaptchaResultCallback callback;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.callback != null) {
            this.callback.onDismiss();
        }

    }
}
