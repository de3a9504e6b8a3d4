/*
 * Receives script text that the bridge evaluates back in the page.
 */
package com.wellelia.game.webview.jsbridge

interface JsCallback {
    fun onMessage(message: String)
}
