/*
 * Carries what is known about one widget: its page name, id and name, and a weak handle to either
 * a native View or a WebView. isWebViewWidget tells which handle applies, and webViewWidgetPath
 * holds a path string for the WebView case. Nothing is checked on set, and every field except the
 * flag starts null.
 */
package com.tellelix.tracker.models;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class FloatWidgetItem {
    private boolean isWebViewWidget = false;
    private String webViewWidgetPath;
    private String pageName;
    private String widgetId;
    private String widgetName;
    /**
     * Weak so this item never keeps a view alive; both the reference and its get() result can be
     * null, so check each before use.
     */
    private WeakReference<View> mView ;
    private WeakReference<WebView> mWebView ;

    public String getPageName() {
        return pageName;
    }

    public String getWebViewWidgetPath() {
        return webViewWidgetPath;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public WeakReference<View> getmView() {
        return mView;
    }

    public WeakReference<WebView> getmWebView() {
        return mWebView;
    }

    public boolean isWebViewWidget() {
        return isWebViewWidget;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setWebViewWidget(boolean webViewWidget) {
        isWebViewWidget = webViewWidget;
    }

    public void setWebViewWidgetPath(String webViewWidgetPath) {
        this.webViewWidgetPath = webViewWidgetPath;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public void setmView(WeakReference<View> mView) {
        this.mView = mView;
    }

    public void setmWebView(WeakReference<WebView> mWebView) {
        this.mWebView = mWebView;
    }
}
