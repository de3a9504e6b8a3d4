/*
 * Bridges CaptchaDialog's success to DialogFactory.CaptchaResultCallback. It dismisses the dialog,
 * then calls onSuccess. The dismissal also fires CaptchaDismissListener, so a passed check
 * produces both onSuccess and onDismiss.
 */
package com.pelraria.dialog;

final class CaptchaSuccessHandler implements CaptchaDialog.CaptchaSuccessCallback {
    CaptchaSuccessHandler(CaptchaDialog dialog, DialogFactory.CaptchaResultCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }

    final CaptchaDialog dialog;
    final DialogFactory.CaptchaResultCallback callback;

    @Override
    public void onSuccess() {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onSuccess();
        }

    }
}
