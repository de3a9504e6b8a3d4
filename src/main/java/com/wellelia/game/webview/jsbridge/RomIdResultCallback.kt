/*
 * Carries the id from AccountManager.listener back to the page as {"romId": id}, using the
 * callback named in getVoiceChannelId; a null JsCallback drops it.
 */
package com.wellelia.game.webview.jsbridge

import com.wellelia.game.model.Callback
import org.json.JSONObject

internal class RomIdResultCallback(private val bridge: GameJsBridge,
                                   private val jsCallback: JsCallback?,
                                   private val callbackName: String) : Callback<String> {
    override fun accept(romId: String) {
        jsCallback?.onMessage(
            bridge.buildJsCall(callbackName,
                JSONObject().apply { put("romId", romId) }.toString())
        )
    }
}
