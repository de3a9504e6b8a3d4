package com.pelraria.web.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Every hook is a no-op, and URL loading is never overridden by default.
 */
public class WebViewClientCallback {

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return false;
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    }

    public void onPageFinished(WebView webView, String str) {
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {

    }
}
