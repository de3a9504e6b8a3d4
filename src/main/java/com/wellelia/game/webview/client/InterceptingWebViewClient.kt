/*
 * Serves page requests from WebResourceHelper when it reports a URL as local and returns a
 * response, and otherwise falls back to default WebView loading. Both interception overloads run
 * the same check. A load error on the main frame fires an optional callback.
 */
package com.wellelia.game.webview.client

import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellelia.game.account.WebResourceHelper

class InterceptingWebViewClient(
    private var errorCallback: (() -> Unit)? = null
) : WebViewClient() {

    /**
     * Replaces the constructor's callback; null stops error notification.
     */
    fun setErrorCallback(errorCallback: (() -> Unit)?) {
        this.errorCallback = errorCallback
    }


    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        // Only main-frame failures fire the callback, so a failed image or script inside a page
        // does not.
        if (request?.isForMainFrame == true) errorCallback?.invoke()
        super.onReceivedError(view, request, e)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url != null && WebResourceHelper.isLocalResource(url)) {
            val response = WebResourceHelper.interceptRequest(url)
            if (response != null) {
                return response
            }
        }
        return super.shouldInterceptRequest(view, url)
    }


    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Below Lollipop this overload defers straight to the default, leaving the URL-string
        // overload above to serve local resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(view, request)
        }
        // A null request gives the string "null", which is then checked like any other URL.
        val url = request?.url.toString()
        if (WebResourceHelper.isLocalResource(url)) {
            val response = WebResourceHelper.interceptRequest(url)
            if (response != null) {
                return response
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
