/*
 * Holds at most one pending file callback: onShowFileChooser stores it and starts the chooser
 * intent, and handleActivityResult answers it once with the parsed result and clears it. Any
 * result passed in while a callback is pending goes to it, whatever its request code.
 */
package com.pelraria.busniess.nativeh5.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a page pick a file: the chooser opens with request code 1, and the host activity passes
 * the result back through handleActivityResult.
 */
public class H5ChromeClient extends WebChromeClient {

    protected final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public H5ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier chooser still unanswered gets null, so that request ends as cancelled before
        // this one replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), 1);
        } catch (Exception e) {
            // No chooser could start (a null activity throws here too), so the callback is dropped
            // and false reports that nothing is open.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
