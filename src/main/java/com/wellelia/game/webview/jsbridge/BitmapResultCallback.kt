/*
 * Turns a loaded Bitmap into a page reply. A non-null bitmap is encoded by ImageEncoder and sent
 * as {"img": ...}, while a null one is sent as an empty-argument call such as cb().
 */
package com.wellelia.game.webview.jsbridge

import android.graphics.Bitmap
import com.wellelia.game.util.ImageEncoder
import com.wellelia.game.model.Callback
import org.json.JSONObject

internal class BitmapResultCallback(private val bridge: GameJsBridge,
                                    private val jsCallback: JsCallback?,
                                    private val callbackName: String) : Callback<Bitmap?> {
    override fun accept(bitmap: Bitmap?) {
        val img: String? = if (bitmap != null) ImageEncoder.encode(bitmap) else null
        if (bitmap == null) {
            jsCallback?.onMessage(bridge.buildJsCall(callbackName, ""))
            return
        }
        // If the encoder returns null for a real bitmap, img goes out as an empty string instead
        // of being left out.
        jsCallback?.onMessage(
            bridge.buildJsCall(callbackName,
                JSONObject().apply { put("img", img ?: "") }.toString())
        )
    }
}
