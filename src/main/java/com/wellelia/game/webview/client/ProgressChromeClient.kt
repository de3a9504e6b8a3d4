/*
 * Chrome client that passes progress updates to the default handling and adds nothing of its own.
 */
package com.wellelia.game.webview.client

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
