/*
 * Completes one request sent by HttpClient. On failure, it re-enqueues the identical Request until
 * the shared counter passes retryCount, then reports an error JSON. On a response, it decrypts the
 * body when encryption was on before passing it to the callback.
 */
package com.wellelia.game.network

import java.io.IOException
import com.wellelia.game.core.SdkCore
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

internal class RequestCallback(val params: RequestParams, val retries: IntArray, val request: Request, val callback: ((String) -> Unit)?,):Callback {

    override fun onFailure(call: Call, e: IOException?) {
        var canRetry = false
        // For example, with retryCount 2, the first two failures re-enqueue (counter 1, then 2),
        // and the third (counter 3) reports the error, so there are three attempts in total.
        if (params.retryCount > 0) {
            retries[0]++
            if (retries[0] <= params.retryCount) {
                HttpClient.client.newCall(request).enqueue(this)
                canRetry = true
            }
        }
        if (!canRetry) {
            if (!params.silent) SdkCore.logDebug("request failed: ${params.url} ${e?.message}")
            callback?.invoke(HttpClient.errorJson(e?.message))
        }
    }

    override fun onResponse(call: Call, response: Response?) {
        // string() reads the whole body once. A null response or body falls through to the "服务器异常"
        // error JSON.
        val resultStr = response?.body()?.string()
        var tmpResultStr: String? = null
        if (resultStr != null) {
            tmpResultStr = if (params.encrypt) {
                ParamEncryptor.decryptString(params.encryptType, resultStr)
            } else {
                resultStr
            }
        }
        callback?.invoke(tmpResultStr ?: HttpClient.errorJson("服务器异常"))
    }
}
