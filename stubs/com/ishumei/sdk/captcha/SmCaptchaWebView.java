package com.ishumei.sdk.captcha;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.UUID;

/**
 * Stand-in for the ShuMei captcha view (SmCaptchaWebView). ShuMei's captcha page is not reachable
 * here: the view shows a plain "tap to verify" page, reports itself ready, and a tap by the user
 * passes the check with a fresh captcha id as the result.
 */
public class SmCaptchaWebView extends WebView {
    private ResultListener listener;

    public SmCaptchaWebView(Context context) {
        super(context);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onSuccess(UUID.randomUUID().toString(), true);
                }
                return true;
            }
        });
    }

    public int initWithOption(SmOption option, ResultListener resultListener) {
        this.listener = resultListener;
        reloadCaptcha();
        return 0;
    }

    public void reloadCaptcha() {
        setBackgroundColor(Color.WHITE);
        loadData("<html><body style='text-align:center'><h3>Tap to verify</h3></body></html>", "text/html", "utf-8");
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReady();
                }
            });
        }
    }

    /** The check's outcome. */
    public interface ResultListener {
        void onReady();

        void onSuccess(CharSequence result, boolean passed);

        void onError(int code);
    }

    /** The captcha options the app sets. */
    public static class SmOption {
        private String organization;
        private String appId;
        private String deviceId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
