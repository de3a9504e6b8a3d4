package com.pelraria.busniess.nativeh5.view.widget;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelraria.busniess.nativeh5.dsbridge.SHBridgeHelper;
import com.pelraria.busniess.nativeh5.dsbridge.handlers.DsBridgeApi;

import org.json.JSONObject;

/**
 * The app's web view: JavaScript and DOM storage on, and the _SHBridge bridge with DsBridgeApi as
 * its default object, so pages call the app's handlers by method name.
 */
public class CommonWebView extends WebView {

    private final SHBridgeHelper bridge = new SHBridgeHelper();

    public CommonWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        bridge.attach(this);
        if (context instanceof Activity) {
            bridge.addNativeObject(new DsBridgeApi((Activity) context), "");
        }
    }

    /**
     * Answers the page's handler registered under this name.
     */
    public void callJs(String method, JSONObject data) {
        bridge.callHandler(method, data);
    }

    public void pauseWebView() {
        onPause();
        bridge.onViewDisappear();
    }

    public void resumeWebView() {
        onResume();
        bridge.onViewAppear();
    }

    @Override
    public void destroy() {
        bridge.unregister();
        super.destroy();
    }
}
