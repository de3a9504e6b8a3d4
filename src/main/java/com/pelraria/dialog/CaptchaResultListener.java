/*
 * Receives SmCaptchaWebView results for CaptchaDialog and drives the retry view: a ready captcha
 * hides it, any error code shows it, and only a result with passed true reaches the dialog's
 * callback.
 */
package com.pelraria.dialog;

import android.view.View;
import android.widget.TextView;

import com.ishumei.sdk.captcha.SmCaptchaWebView;

class CaptchaResultListener implements SmCaptchaWebView.ResultListener {
    CaptchaResultListener(CaptchaDialog dialog, TextView view) {
        super();
        this.dialog = dialog;
        this.view = view;
    }

    final CaptchaDialog dialog;
    final TextView view;

    @Override
    public void onReady() {
        if (this.view.getVisibility() == View.VISIBLE) {
                this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(CharSequence result, boolean passed) {
        // A failed attempt leaves the dialog open and calls nothing.
        if (passed && this.dialog.callback != null) {
            this.dialog.callback.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
            this.view.setVisibility(View.VISIBLE);
    }
}
