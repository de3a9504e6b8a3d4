/*
 * Runs one reflected JS API call, invoking method on owner's helper.mJsApiImpl with the JSON
 * params and a JsCallbackBridge for replies.
 */
package com.wellelia.game.webview.jsbridge

import java.lang.reflect.Method
import org.json.JSONObject

/** 以 JSON 参数和回调反射调用 JS API 实现中的方法 */
internal class JsApiInvoker(val owner: JsBridgeHelper.InnerJsInterface,
                            private val method: Method,
                            private val params: JSONObject) : Runnable {

    override fun run() {
        method.invoke(owner.helper.mJsApiImpl, params, JsCallbackBridge(this))
    }
}
