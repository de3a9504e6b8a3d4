/*
 * Default no-op hooks for WebView page-loading events: URL override, page start and finish, and
 * load errors. shouldOverrideUrlLoading returns false unless a subclass overrides it.
 */
package com.pelraria.web.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewClientCallback {

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    public void onPageFinished(WebView webView, String url) {
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }
}
