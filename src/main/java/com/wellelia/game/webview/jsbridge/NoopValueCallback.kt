/*
 * Ignores the value that evaluateJavaScript returns from a script.
 */
package com.wellelia.game.webview.jsbridge

import android.webkit.ValueCallback

/** 用于 evaluateJavaScript 的空回调 */
internal object NoopValueCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}
