package com.wellelia.game.network

import java.util.HashMap

/**
 * 网络请求参数
 *
 */
class RequestParams private constructor(val url: String, val method: String, val retryCount: Int, val encrypt: Boolean, var encryptType: String, var params: Map<String, String>, var appendAppType: Boolean,) {

    companion object Factory {
        // 定义 RequestParams 的构造函数扩展，支持 invoke operator
        operator fun invoke(init: Builder.() -> Unit): RequestParams {
            // Allows RequestParams { url = "..."; method = "get" }; any field left unset keeps its
            // Builder default.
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

        fun construct(): RequestParams {
            // The builder's map is handed over by reference, not copied.
            return RequestParams(url, method, retryCount, encrypt, encryptType, params, appendAppType)
        }
    }
}
