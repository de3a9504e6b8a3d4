package com.pelraria.busniess.nativeh5.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.pelraria.bridge.model.BridgeResult;

/**
 * An H5 page inside another screen (sheets, dialogs, pagers, chat items): a CommonWebView showing
 * the url that the bridge result carries as its title. The JS bridge and the page's file chooser
 * need the Activity the context belongs to; without one the page shows without them.
 */
public class CommonH5View extends FrameLayout {

    private final CommonWebView webView;
    private final H5ChromeClient chromeClient;
    private BridgeResult bridgeResult;

    public CommonH5View(Context context) {
        this(context, false);
    }

    /**
     * @param transparent true for a page drawn over the screen behind it (no web view background)
     */
    public CommonH5View(Context context, boolean transparent) {
        super(context);
        Activity activity = activityOf(context);
        webView = new CommonWebView(activity != null ? activity : context);
        chromeClient = new H5ChromeClient(activity);
        webView.setWebViewClient(new H5WebViewClient(activity, webView));
        webView.setWebChromeClient(chromeClient);
        if (transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setBridgeResult(BridgeResult bridgeResult) {
        this.bridgeResult = bridgeResult;
    }

    /** Loads the url of the bridge result set last; nothing before one is set. */
    public void loadPage() {
        if (bridgeResult != null) {
            webView.loadUrl(bridgeResult.getTitle());
        }
    }

    /** Sets the bridge result and loads its url at once. */
    public void sendResult(BridgeResult bridgeResult) {
        setBridgeResult(bridgeResult);
        loadPage();
    }

    /** The page's view comes back (the host screen or tab shows again). */
    public void resume() {
        webView.resumeWebView();
    }

    /** The page's view goes away for now (the host screen or tab hides). */
    public void pause() {
        webView.pauseWebView();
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
