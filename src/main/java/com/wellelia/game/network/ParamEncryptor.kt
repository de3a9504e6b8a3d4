/*
 * Routes outgoing parameters and incoming response bodies to one of two encryption libraries,
 * chosen by the type string "java_encrypt" or "php_encrypt". HttpClient calls encryptMap before
 * sending, and RequestCallback calls decryptString on the reply, both with the same type from
 * RequestParams. For any other type, data passes through unchanged, except that encryptParams
 * returns an empty map. The helpers that take a content string wrap their result in a one-entry
 * map.
 */
package com.wellelia.game.network

import com.shake.Shake
import com.shake.ShakeHelper
import com.shake.ShakeHouse
import com.shake.ShakeHousePHelper
import java.util.HashMap

/**
 * 参数加解密工具
 */
internal object ParamEncryptor {
    
    /**
     * 设置校验开关
     */
    fun setCheck(check: Boolean) {
        ShakeHouse.ck(check)
    }

    /**
     * Java 参数加密
     * 
     * @param content 原始内容
     * @return 加密后的参数 Map
     */
    private fun encryptJavaParams(content: String): Map<String, String> {
        val params = HashMap<String, String>()
        // If the library throws, the empty map is returned instead of propagating the exception,
        // so the caller gets no encrypted field. A null result is stored as "".
        return try {
            val encrypted = Shake.ep(content)
            params["rOSwHu"] = encrypted ?: ""
            params
        } catch (e: Exception) {
            e.printStackTrace()
            params
        }
    }

    private fun encryptJavaMap(originalData: Map<String, String>): Map<String, String> {
        return ShakeHelper.ep(originalData)
    }

    /**
     * Java 响应解密
     *
     * @param encryptedContent 加密后的内容
     * @return 解密后的原始内容
     */
    private fun decryptJava(encryptedContent: String): String {
        // If the body contains this marker substring, it goes to ShakeHelper's routine; otherwise
        // it goes to Shake's.
        return if (encryptedContent.contains("RQXGIr")) {
            ShakeHelper.dr(encryptedContent)
        } else {
            Shake.dr(encryptedContent)
        }
    }

    /**
     * PHP 参数加密
     * 
     * @param content 原始内容
     * @return 加密后的参数 Map
     */
    private fun encryptPhpParams(content: String): Map<String, String> {
        val params = HashMap<String, String>()
        // A failure here also yields an empty map, matching the Java variant.
        return try {
            val value = ShakeHouse.epp(content)
            params["params"] = value
            params
        } catch (e: Exception) {
            e.printStackTrace()
            params
        }
    }

    private fun encryptPhpMap(originalData:Map<String, String>): String {
        return ShakeHousePHelper.epp(originalData)
    }


    /**
     * PHP 响应解密
     *
     * @param encryptedContent 加密后的内容
     * @return 解密后的原始内容
     */
    private fun decryptPhp(encryptedContent:String): String {
        return ShakeHousePHelper.drp(encryptedContent)
    }

    /**
     * 根据加密类型加密参数
     *
     * @param encryptType 加密类型：java_encrypt 或 php_encrypt
     * @param content 原始内容
     */
    fun encryptParams(encryptType: String, content: String): Map<String, String> {
        // An unknown type gives an empty map, while encryptMap gives back its input unchanged.
        return when (encryptType) {
            "java_encrypt" -> encryptJavaParams(content)
            "php_encrypt" -> {
                encryptPhpParams(content)
            }
            else -> HashMap()
        }
    }

    fun encryptMap(encryptType: String, originalData:Map<String, String>): Map<String, String> {
        return when (encryptType) {
            "java_encrypt" -> encryptJavaMap(originalData)
            "php_encrypt" -> {
                // The php scheme sends the whole parameter map as one string under the single key
                // "params".
                var map = HashMap<String, String>()
                map["params"] = encryptPhpMap(originalData)
                map
            }
            else -> originalData
        }
    }

    /**
     * 根据加密类型解密 String
     *
     * @param encryptType 加密类型：java_encrypt 或 php_encrypt
     * @param str 加密后的内容
     */
    fun decryptString(encryptType: String, str: String): String {
        // An unknown type returns the body exactly as received.
        return when (encryptType) {
            "java_encrypt" -> decryptJava(str)
            "php_encrypt" -> decryptPhp(str)
            else -> str
        }
    }
}
