/*
 * Click handler for the captcha retry view: after TrackMethodHook.onClick, it hides the retry view
 * again and asks the dialog's SmCaptchaWebView to reload. It relies on initCaptchaView() having
 * set webView, which happens before this listener is created.
 */
package com.pelraria.dialog;

import android.view.View;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;

class CaptchaRefreshListener implements View.OnClickListener {
    final CaptchaDialog dialog;
    final TextView view;

    CaptchaRefreshListener(CaptchaDialog dialog, TextView view) {
        super();
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        TrackMethodHook.onClick(clicked);
        this.view.setVisibility(View.GONE);
        this.dialog.webView.reloadCaptcha();
    }
}
