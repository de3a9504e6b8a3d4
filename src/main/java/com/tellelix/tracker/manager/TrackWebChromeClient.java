/*
 * Intercepts WebView chrome callbacks so the tracker can observe page load progress while the
 * app's own client keeps working. Every override asks getClient for the app client, and getClient
 * resolves it again on each call from a weak reference and a flag. Forwarding therefore stops by
 * itself once the app client is collected or the flag is turned off. onProgressChanged is the only
 * callback that reports to TrackerAgent, and it does so after the forwarding step.
 */
package com.tellelix.tracker.manager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackerAgent;

import java.lang.ref.WeakReference;

/**
 * Wraps an app-supplied WebChromeClient. The tracker sees every callback and still forwards to the
 * app's client. Most void callbacks run the base implementation and then the wrapped client. Callbacks
 * that return a value pick one of the two, never both.
 */
public class TrackWebChromeClient extends WebChromeClient {
    /**
     * When false, getClient returns null, so every callback falls back to the base WebChromeClient
     * alone and the app client stops seeing events; despite the name, it gates forwarding, not the
     * super calls.
     */
    private boolean needCallSuper = true;
    /**
     * Held weakly so the tracker does not keep the app's client alive; the referent may turn null
     * at any time, and getClient then behaves as if no client was given.
     */
    private WeakReference<WebChromeClient> customWebChromeClient;

    public TrackWebChromeClient(WeakReference<WebChromeClient> customWebChromeClient) {
        this.customWebChromeClient = customWebChromeClient;
    }

    /**
     * Returns null in four cases: the reference is null, its referent was collected, the referent
     * is itself a TrackWebChromeClient, or needCallSuper is false. Skipping another
     * TrackWebChromeClient stops one tracker from forwarding into a second one, which would report
     * progress twice for the same view.
     */
    private WebChromeClient getClient(){
        if(customWebChromeClient !=null && !(customWebChromeClient.get() instanceof TrackWebChromeClient)){
            if(needCallSuper){
                return customWebChromeClient.get();
            }
        }
        return null;
    }
    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        return getClient()!=null?getClient().getDefaultVideoPoster():super.getDefaultVideoPoster();
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        return getClient()!=null?getClient().getVideoLoadingProgressView():super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        // The base call runs first, then the app client gets the same callback object, so both may
        // act on it.
        super.getVisitedHistory(valueCallback);
        if(getClient()!=null){
            getClient().getVisitedHistory(valueCallback);
        }
    }

    public boolean isNeedCallSuper() {
        return needCallSuper;
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        if(getClient()!=null){
            getClient().onCloseWindow(view);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        if(getClient()!=null){
            getClient().onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return getClient()!=null?getClient().onCreateWindow(view, isDialog, isUserGesture, resultMsg):super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        if(getClient()!=null){
            getClient().onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
        if(getClient()!=null){
            getClient().onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if(getClient()!=null){
            getClient().onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if(getClient()!=null){
            getClient().onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // For the JavaScript dialog callbacks, the app client's boolean is returned unchanged;
        // without a client, the base answer decides whether the WebView shows its default dialog.
        return getClient()!=null?getClient().onJsAlert(view, url, message, result):super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return getClient()!=null?getClient().onJsBeforeUnload(view, url, message, result):super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return getClient()!=null?getClient().onJsConfirm(view, url, message, result):super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return getClient()!=null?getClient().onJsPrompt(view, url, message, defaultValue, result):super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return getClient()!=null?getClient().onJsTimeout():super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Unlike most void callbacks here, this one is either-or: the base runs only when there is
        // no client to forward to or the SDK is below LOLLIPOP, the level that introduced
        // PermissionRequest.
        if(getClient()!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getClient().onPermissionRequest(request);
        }else{
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
        // Here the base always runs first, and the SDK check only decides whether the app client
        // is also told.
        if(getClient()!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getClient().onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(getClient()!=null){
            getClient().onProgressChanged(view, newProgress);
        }else{
            super.onProgressChanged(view, newProgress);
        }

        // Reported on every call, after the app client or the base has run, and independent of
        // needCallSuper, so turning forwarding off does not stop tracking.
        TrackerAgent.trackOnProgressChanged(view,newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        if(getClient()!=null){
            getClient().onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if(getClient()!=null){
            getClient().onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(getClient()!=null){
            getClient().onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
        if(getClient()!=null){
            getClient().onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
        if(getClient()!=null){
            getClient().onRequestFocus(view);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if(getClient()!=null){
            getClient().onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        // Forwarding needs both an app client and LOLLIPOP or later, since FileChooserParams
        // exists only from that level; otherwise the base result is returned and the app client
        // never sees the request.
        return (getClient()!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)?getClient().onShowFileChooser(webView, filePathCallback, fileChooserParams):super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Takes effect on the next callback, because getClient reads the flag on every call.
     */
    public void setNeedCallSuper(boolean needCallSuper) {
        this.needCallSuper = needCallSuper;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // This overload returns whether the message was handled, so it is either-or; the
        // three-argument overload above calls both the base and the client.
        return getClient()!=null?getClient().onConsoleMessage(consoleMessage):super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        super.onShowCustomView(view,requestedOrientation, callback);
        if(getClient()!=null){
            getClient().onShowCustomView(view, requestedOrientation, callback);
        }
    }
}
