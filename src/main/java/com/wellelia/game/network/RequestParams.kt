package com.wellelia.game.network

import java.util.HashMap

/**
 * 网络请求参数
 *
 */
class RequestParams private constructor(val url: String, val method: String, val retryCount: Int, val encrypt: Boolean, var encryptType: String, var params: Map<String, String>, var appendAppType: Boolean, val silent: Boolean, val sign: Boolean) {

    companion object RequestFactory {
        fun create(init: Builder.() -> Unit): RequestParams {
            // Allows RequestParams.create { url("..."); method("get") }; any field left unset keeps
            // its Builder default.
            return Builder().apply(init).construct()
        }
    }

    class Builder {
        // * post get
        var method = "post"
        var url = ""
        var retryCount = 0
        var encrypt = true
        var encryptType = "java_encrypt"
        var params: MutableMap<String, String> = HashMap()
        var appendAppType = false
        /** A silent request logs no failure. */
        private var silent = false
        /** Asked for by the JS bridge's log upload; these requests carry no signature of their own. */
        var sign = false

        fun method(method: String) { this.method = method }
        fun url(url: String) { this.url = url }
        fun setRetry(retryCount: Int) { this.retryCount = retryCount }
        fun setSilent(silent: Boolean) { this.silent = silent }
        fun encrypt(encrypt: Boolean) { this.encrypt = encrypt }
        fun encryptType(encryptType: String) { this.encryptType = encryptType }
        fun sign(sign: Boolean) { this.sign = sign }

        fun construct(): RequestParams {
            // The builder's map is handed over by reference, not copied.
            return RequestParams(url, method, retryCount, encrypt, encryptType, params, appendAppType, silent, sign)
        }
    }
}
