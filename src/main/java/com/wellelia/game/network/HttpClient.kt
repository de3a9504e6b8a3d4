/*
 * Builds an OkHttp call from a RequestParams and sends it asynchronously, then hands the response
 * text or an error JSON string to the callback. When encryption is on, the SDK's shared parameters
 * are merged in and the whole map is swapped for the encrypted form. If the method is not "post",
 * non-empty entries go into the query string; if it is "post", they go into a form body. The
 * shared client and a one-element retry counter are passed to RequestCallback, which re-sends the
 * same Request on failure.
 */
package com.wellelia.game.network

import com.wellelia.game.core.SdkCore
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 网络层，使用okhttp实现
 *
 */
object HttpClient {

    internal val client: OkHttpClient = OkHttpClient.Builder().apply {
        // 5s超时
        connectTimeout(5, TimeUnit.SECONDS)
    }.build()

    /**
     * 发送请求
     * @param params 请求参数
     * @param callback 响应回调
     */
    fun request(params: RequestParams, callback: ((String) -> Unit)?) {

        // An empty URL is reported at once on the caller's thread, and no call is built.
        if (params.url.isEmpty()) {
            callback?.invoke(errorJson("参数异常"))
            return
        }

        // A one-element array lets RequestCallback increment a single counter that starts at 0 and
        // is shared by every retry of this request.
        val retries = intArrayOf(0)

        // TODO: 可以优化为不新建map
        val bodyParams = HashMap(params.params)
        if (params.encrypt) {
            // The SDK parameters are put after the caller's, so on a duplicate key the SDK value
            // wins.
            bodyParams.putAll(SdkCore.buildParams())
            if (params.appendAppType) {
                // A literal "G" is appended to the app type id, so an id of 12 becomes "12G".
                bodyParams["apptypeid"] = SdkCore.appTypeId + "G"
            }
            bodyParams.let {
                val encryptBody = ParamEncryptor.encryptMap(params.encryptType, it)
                it.clear();
                it.putAll(encryptBody)
            }
        }

        // Any method string other than exactly "post", including "POST", produces a GET.
        val request = if (params.method != "post") {
            val urlBuilder = HttpUrl.parse(params.url)?.newBuilder()
            if (urlBuilder == null) {
                callback?.invoke(errorJson("url parse 异常"))
                return
            }

            bodyParams.entries.forEach {
                // Entries whose value is null or empty are skipped, so a key mapped to "" is never
                // sent.
                if (!it?.value.isNullOrEmpty()) {
                    urlBuilder.addQueryParameter(it.key, it.value)
                }
            }

            Request.Builder().apply {
                url(urlBuilder.build())
                get()
            }.build()

        } else {
            val formBuilder = FormBody.Builder()

            bodyParams.entries.forEach {
                if (!it?.value.isNullOrEmpty()) {
                    formBuilder.add(it.key, it.value)
                }
            }

            Request.Builder().apply {
                url(params.url)
                post(formBuilder.build())
            }.build()
        }

        // enqueue returns immediately, and OkHttp runs the callback on its own background thread,
        // not the caller's.
        client.newCall(request).enqueue(RequestCallback(params, retries, request, callback))
    }

    internal fun errorJson(msg: String?): String {
        val json = JSONObject().apply {
            // Every local error uses the fixed code -0xffff (-65535), and a null message becomes
            // "".
            put("code", -0xffff)
            put("message", msg ?: "")
        }
        return json.toString()
    }

}
