/*
 * Default no-op hooks for web page chrome events: loading progress, console messages, and
 * JavaScript alert and confirm dialogs. Subclasses override only the hooks they need, and each
 * boolean hook returns false unless it is overridden.
 */
package com.pelraria.web.callback;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

public class WebChromeCallback {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }

    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }
}
