/*
 * Connects page JavaScript to a native API object. A JSToNative object is registered on the
 * WebView, and its postMessage takes a JSON string whose method field names a public method on
 * mJsApiImpl taking a JSONObject and a JsCallback. That method runs on the main thread, and
 * scripts passed to the callback are evaluated in the page. Back, pause and resume send fixed
 * scripts through the same main-thread path.
 */
package com.wellelia.game.webview.jsbridge

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import org.json.JSONObject
import java.lang.reflect.Method

@SuppressLint("AddJavascriptInterface")
@Keep
class JsBridgeHelper(private val mWebView: WebView, internal val mJsApiImpl: Any) {

    /**
     * Main-thread handler used to run resolved API methods and to post scripts from other threads.
     */
    private val mJsMainHandler: Handler

    init {
        mWebView.addJavascriptInterface(InnerJsInterface(), "JSToNative")
        mJsMainHandler = Handler(Looper.getMainLooper())
    }

    private fun callJsToWeb(js: String?) {
        try {
            if (js != null) {
                // Earlier versions load the script as a URL, which needs the javascript: scheme
                // that the constants below carry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript(js) { }
                } else {
                    mWebView.loadUrl(js)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun evaluateJavaScript(js: String?) {
        if (js != null) {
            // WebView calls belong on the main thread, and bridge calls arrive on another thread,
            // so those are posted.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // 如果当前在主线程中，直接执行 evaluateJavaScript
                callJsToWeb(js)
            } else {
                // 如果当前不在主线程中，通过 Handler 将任务发送到主线程中执行
                mJsMainHandler.post { callJsToWeb(js) }
            }
        }
    }

    fun onBackPress() {
        evaluateJavaScript(USER_CLICK_BACK)
    }

    fun onPause() {
        evaluateJavaScript(VIEW_DID_DIS_APPEAR)
    }

    fun onResume() {
        evaluateJavaScript(VIEW_DID_APPEAR)
    }


    internal inner class InnerJsInterface {

        val helper: JsBridgeHelper get() = this@JsBridgeHelper

        private val methodKey = "method"

        private fun resolveMethod(json: JSONObject): Method? {
            // A missing or empty method field resolves to null, so the message is dropped.
            val methodName = json.optString(methodKey).ifEmpty { null }
            return methodName?.let {
                try {
                    val method = mJsApiImpl.javaClass.getMethod(it, JSONObject::class.java, JsCallback::class.java)
                    // Before Jelly Bean MR1 every lookup is refused; from then on the method must
                    // also carry @JavascriptInterface.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                            || method.getAnnotation(JavascriptInterface::class.java) == null) {
                        return null
                    }
                    method?.also { m ->
                        m.isAccessible = true
                    }
                } catch (e: Exception) {
                    // No method of that name with a (JSONObject, JsCallback) signature ends here
                    // as null.
                    e.printStackTrace()
                    null
                }

            }
        }

        /**
         * 根据JS中请求的方法名，用反射机制映射到mJsApiImpl中带@JavascriptInterface注解的方法
         * 在主线程异步执行
         */
        @JavascriptInterface
        @Keep
        fun postMessage(params: String?) {
            params?.let {
                val json = JSONObject(it)
                resolveMethod(json)?.let {
                    mJsMainHandler.post {
                        try {
                            // Each callback message is evaluated as script in the page, so before
                            // KitKat it needs the javascript: prefix.
                            it.invoke(mJsApiImpl, json, object : JsCallback {
                                override fun onMessage(message: String) {
                                    evaluateJavaScript(message)
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        }

    }

    companion object {
        private const val VIEW_DID_APPEAR = "javascript:viewDidAppear()"
        private const val VIEW_DID_DIS_APPEAR = "javascript:viewDidDisAppear()"
        private const val USER_CLICK_BACK = "javascript:goBackToLast()"
    }
}
