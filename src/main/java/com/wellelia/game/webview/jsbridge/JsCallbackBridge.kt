/*
 * Sends each reply string to the helper's evaluateJavaScript through the invoker's owner.
 */
package com.wellelia.game.webview.jsbridge

/** JsCallback 实现：把回调字符串回灌到 WebView */
internal class JsCallbackBridge(private val invoker: JsApiInvoker) : JsCallback {
    override fun onMessage(message: String) {
        invoker.owner.helper.evaluateJavaScript(message)
    }
}
