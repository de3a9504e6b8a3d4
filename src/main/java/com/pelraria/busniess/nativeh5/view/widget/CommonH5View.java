package com.pelraria.busniess.nativeh5.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.pelraria.bridge.model.BridgeResult;

/**
 * An H5 page inside another screen (the banner sheet): a CommonWebView showing the url that the
 * bridge result carries as its title.
 */
public class CommonH5View extends FrameLayout {

    private final CommonWebView webView;
    private final H5ChromeClient chromeClient;
    private BridgeResult bridgeResult;

    public CommonH5View(Activity activity, boolean transparent) {
        super(activity);
        webView = new CommonWebView(activity);
        chromeClient = new H5ChromeClient(activity);
        webView.setWebViewClient(new H5WebViewClient(activity, webView));
        webView.setWebChromeClient(chromeClient);
        if (transparent) {
            webView.setBackgroundColor(0);
        }
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBridgeResult(BridgeResult bridgeResult) {
        this.bridgeResult = bridgeResult;
    }

    public void loadPage() {
        if (bridgeResult != null) {
            webView.loadUrl(bridgeResult.getTitle());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chromeClient.handleActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        removeAllViews();
        webView.stopLoading();
        webView.destroy();
    }
}
