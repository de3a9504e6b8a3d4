/*
 * Hosts the game page in a WebView subclass. During construction it removes three named JavaScript
 * interfaces, applies the web settings, builds the JS bridge and installs a progress chrome client
 * and an intercepting client. Pause, resume and back-press events go to the bridge helper, and
 * user data goes to the bridge object. The intercepting client is kept in a field so that callers
 * can set its error callback and so that destroy can clear it.
 */
package com.wellelia.game.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.wellelia.game.bean.PkUserDataBean
import com.wellelia.game.webview.client.InterceptingWebViewClient
import com.wellelia.game.webview.client.ProgressChromeClient
import com.wellelia.game.webview.jsbridge.GameJsBridge
import com.wellelia.game.webview.jsbridge.JsBridgeHelper

/**
 * [WebView] for the game
 */
class GameWebView(
    activity: Activity,
    attrs: AttributeSet?
) : WebView(activity, attrs) {
    constructor(activity: Activity) : this(activity, null)

    /**
     * Built on first access, which happens in the init block when the bridge helper is created,
     * because the helper takes this object.
     */
    private val jsApi: GameJsBridge by lazy {
        GameJsBridge(activity)
    }
    private val jsBridgeHelper: JsBridgeHelper by lazy {
        JsBridgeHelper(this, jsApi)
    }
    /**
     * Property initialisers and init blocks run in declaration order, so this client already
     * exists when the init block installs it.
     */
    private val webViewClient = InterceptingWebViewClient()

    init {
        // A failure in removing these interfaces is only printed, so construction still goes on to
        // the settings and the clients.
        kotlin.runCatching {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
        }.onFailure {
            it.printStackTrace()
        }
        configureSettings()
        // Reading the lazy property forces the helper, and through it the bridge, to be built
        // during construction rather than on the first pause, resume or back press.
        jsBridgeHelper
        webChromeClient = ProgressChromeClient()
        setWebViewClient(webViewClient)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings() {
        // If any call inside throws, the exception is printed and every later setting is skipped,
        // including the scrollbar flags.
        try {
            val settings = this.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setAppCacheEnabled(true)
                // The app cache and the database each use their own private directory, named
                // "cache" and "database".
                setAppCachePath(context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path)
                setAppCacheMaxSize(Long.MAX_VALUE)
                setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).path)
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
            // The mixed-content mode property exists only from API 21, which is why it is guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun destroy() {
        try {
            // The error callback is cleared before the base destroy, so the client no longer holds
            // the caller's lambda.
            webViewClient.setErrorCallback(null)
            super.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        jsBridgeHelper.onPause()
        super.onPause()
    }

    override fun onResume() {
        jsBridgeHelper.onResume()
        super.onResume()
    }

    /**
     * Passing null removes the current callback.
     */
    fun setErrorListener(callback: (() -> Unit)?) {
        webViewClient.setErrorCallback(callback)
    }

    fun setPkUserData(bean: PkUserDataBean?) {
        jsApi.setPkUserData(bean)
    }

    /**
     * This only notifies the bridge helper; it does not navigate back itself.
     */
    fun handleBackPress() {
        jsBridgeHelper.onBackPress()
    }
}
