/*
 * Serves the H5 page through @JavascriptInterface methods that take an envelope: its "callback"
 * string names the page's reply function and its "params" object carries the arguments. Replies
 * are "javascript:name(json)" strings from buildJsCall, passed to the given JsCallback. Most
 * methods return silently when the envelope, the callback name or a required field is missing.
 * Voice, PK and exit calls go to AccountManager.listener, network and encryption work runs inside
 * AccountManager.ensureLoggedIn, and images and progress go to SdkCore and the activity. The only
 * state is pkUserData, which setPkUserData stores and getPkUserData hands out once.
 */
package com.wellelia.game.webview.jsbridge

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wellelia.game.WelleLiaGameActivity
import com.wellelia.game.account.AccountManager
import com.wellelia.game.bean.PkResultBean
import com.wellelia.game.bean.PkUserDataBean
import com.wellelia.game.core.ApiUrls
import com.wellelia.game.core.SdkCore
import com.wellelia.game.isActivityGone
import com.wellelia.game.network.HttpClient
import com.wellelia.game.network.ParamEncryptor
import com.wellelia.game.network.RequestParams
import com.wellelia.game.toJson
import org.json.JSONObject

/**
 * 提供给 H5 的 JavaScript API
 */
class GameJsBridge(private val activity: Activity) {

    @JavascriptInterface
    fun requestAudioPermission(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return

        val welleLiaGameActivity = activity as? WelleLiaGameActivity

        if (welleLiaGameActivity != null) {
            // The listener is set before the request so the grant result can reach the page as
            // {"requestResult":true|false}; on any other activity type the permission is still
            // requested but no reply is sent.
            welleLiaGameActivity.setPermissionCallback { isGranted: Boolean ->
                if (callback != null) {
                    val jsonParams = JSONObject().apply {
                        put("requestResult", isGranted)
                    }
                    callback.onMessage(buildJsCall(callbackFun, jsonParams.toString()))
                }
            }
        }

        // The activity matches its result by request code 1000.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            1000
        )
    }

    @JavascriptInterface
    fun hasAudioPermission(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        if (callback != null) {
            val jsonParams = JSONObject()
            // Answers at once from the current RECORD_AUDIO grant, without asking the user.
            jsonParams.put(
                "permission",
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            )
            callback.onMessage(buildJsCall(callbackFun, jsonParams.toString()))
        }
    }

    @JavascriptInterface
    fun getVoiceChannelId(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        // The reply comes later, when the listener calls RomIdResultCallback.accept; with no
        // listener set, the page never gets one.
        AccountManager.listener?.setTokenListener(RomIdResultCallback(this, callback, callbackFun))
    }

    @JavascriptInterface
    fun leaveChannel(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        AccountManager.listener?.close()
    }

    @JavascriptInterface
    fun muteAudio(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val jsonParams = getParams(pmsObj) ?: return
        // optBoolean yields false for a missing or non-boolean "muted", so such a value is passed
        // on as false.
        val isMute = jsonParams.optBoolean("muted")
        AccountManager.listener?.setFullscreen(isMute)
    }

    @JavascriptInterface
    fun joinChannel(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val jsonParams = getParams(pmsObj) ?: return
        // An absent or empty romId ends the call before the listener is reached.
        val romId = jsonParams.optString("romId").takeIf { it.isNotEmpty() } ?: return
        AccountManager.listener?.onEvent(romId)
    }

    @JavascriptInterface
    fun inviteTimeOut(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        // Missing params or fields still reach the listener, as an empty id and isInviter false.
        val pkId = getParams(pmsObj)?.optString("pkUserId")
        val isInviter = getParams(pmsObj)?.optBoolean("isInviter") ?: false
        AccountManager.listener?.showMessage(activity, pkId.orEmpty(), isInviter)
    }

    @JavascriptInterface
    fun pkMatchSuccess(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        // optString yields "" for a missing pkUserId, so only a missing params object stops the
        // call.
        val pkId = getParams(pmsObj)?.optString("pkUserId") ?: return
        AccountManager.listener?.showToast(activity, pkId)
    }

    @JavascriptInterface
    fun getPkUserData(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        if (callback != null) {
            val result = JSONObject().apply {
                // With no stored data the reply is an empty object, e.g. javascript:cb({}).
                pkUserData?.let {
                    put("pkUserId", it.pkUserId ?: "")
                    put("isInviter", it.isInviter)
                }
            }
            callback.onMessage(buildJsCall(callbackFun, result.toString()))
        }
        // Cleared even without a JsCallback, so each setPkUserData value is handed out at most
        // once.
        pkUserData = null
    }

    @JavascriptInterface
    fun back(pmsObj: JSONObject?, callback: JsCallback?) {
        // Without a listener, the activity is closed whatever the arguments.
        if (AccountManager.listener == null) {
            activity.finish()
            return
        }
        // A null envelope becomes an empty one; with no params object the listener gets a null
        // PkResultBean, and missing fields become "" or false.
        val jsonParams = getParams(pmsObj ?: JSONObject())
        AccountManager.listener?.exitGame(activity, jsonParams?.let { params ->
            PkResultBean().apply {
                figureUrl = params.optString("figure_url")
                pkUserId = params.optString("user_id")
                pkUserName = params.optString("nick_name")
                pkResult = params.optBoolean("pk_result")
                pkScore = params.optString("pk_score")
                gameId = params.optString("game_id")
                isInviter = params.optBoolean("isInviter")
            }
        })
    }

    @JavascriptInterface
    fun moreGame(pmsObj: JSONObject?, callback: JsCallback?) {
        if (AccountManager.listener == null) {
            activity.finish()
            return
        }
        val jsonParams = getParams(pmsObj ?: JSONObject())
        // Same field mapping as back, except that isInviter is not set; the bean goes to
        // showPkResult.
        AccountManager.listener?.showPkResult(activity, jsonParams?.let { params ->
            PkResultBean().apply {
                figureUrl = params.optString("figure_url")
                pkUserId = params.optString("user_id")
                pkUserName = params.optString("nick_name")
                pkResult = params.optBoolean("pk_result")
                pkScore = params.optString("pk_score")
                gameId = params.optString("game_id")
            }
        })
    }

    fun setPkUserData(pkUserData: PkUserDataBean?) {
        this.pkUserData = pkUserData
    }

    /**
     * Absent or empty "callback" gives null, and every caller then returns without replying.
     */
    private fun getCallbackName(pmsObj: JSONObject): String? =
        pmsObj.optString("callback", "").takeIf { it.isNotEmpty() }

    private fun getParams(pmsObj: JSONObject): JSONObject? =
        pmsObj.optJSONObject("params")

    @JavascriptInterface
    fun commonRequest(pmsObj: JSONObject?, callback: JsCallback?) {
        // Here a null JsCallback also stops the call before any request is made.
        if (pmsObj == null || callback == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        val jsonParams = getParams(pmsObj) ?: return
        val url = pmsObj.optString("url").takeIf { it.isNotEmpty() } ?: return

        AccountManager.ensureLoggedIn {
            if (isActivityGone(activity)) return@ensureLoggedIn
            val requestParams = RequestParams.create {
                url(url)
                // encrypt defaults to true and encrypt_type to php_encrypt; both are control keys
                // and are skipped below.
                encrypt(jsonParams.optBoolean("encrypt", true))
                encryptType(jsonParams.optString("encrypt_type", "php_encrypt"))
                val keys = jsonParams.keys()
                // Every other key is sent as a string, e.g. {"encrypt":false,"page":2} gives
                // encrypt false, type php_encrypt and params page="2".
                keys?.forEach { key ->
                    if (key == "encrypt" || key == "encrypt_type") return@forEach
                    params[key] = jsonParams.optString(key)
                }
            }
            HttpClient.request(requestParams) { response ->
                if (isActivityGone(activity)) return@request
                callback.onMessage(buildJsCall(callbackFun, response))
            }
        }
    }

    @JavascriptInterface
    fun getGlobalConfig(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        callback?.onMessage(buildJsCall(callbackFun, SdkCore.toConfigJson()))
    }

    @JavascriptInterface
    fun encryptParams(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        val jsonParams = getParams(pmsObj) ?: return
        val encryptType = jsonParams.optString("encrypt_type").takeIf { it.isNotEmpty() } ?: return

        AccountManager.ensureLoggedIn {
            if (isActivityGone(activity)) return@ensureLoggedIn
            // encrypt_type is removed first so it is not part of the encrypted text.
            jsonParams.remove("encrypt_type")
            // optString returns "null" both when common is absent and when it is JSON null; then
            // the SDK params are merged at top level, overwriting same-named page keys. Otherwise
            // the SDK params form the base of common and the page's common entries are put over
            // them, so the page wins on a shared key. A non-object common leaves only the SDK
            // params.
            if (jsonParams.optString("common", "null") != "null") {
                val common = SdkCore.buildParams().toJson().apply {
                    val map = jsonParams.optJSONObject("common")
                    map?.keys()?.forEach { key ->
                        put(key, map.optString(key, ""))
                    }
                }
                jsonParams.put("common", common)
            } else {
                SdkCore.buildParams().forEach { (key, value) ->
                    jsonParams.put(key, value)
                }
            }
            val jsonResult = ParamEncryptor.encryptParams(encryptType, jsonParams.toString())
            callback?.onMessage(buildJsCall(callbackFun, jsonResult.toJson().toString()))
        }
    }

    @JavascriptInterface
    fun decryptParams(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null || callback == null) return
        val callbackFun = getCallbackName(pmsObj) ?: return
        val jsonParams = getParams(pmsObj) ?: return
        val decryptType = jsonParams.optString("decrypt_type").takeIf { it.isNotEmpty() } ?: return
        // Both decrypt_type and decrypt_key must be non-empty; the decrypted string is sent
        // unquoted as the argument.
        val decryptKey = jsonParams.optString("decrypt_key").takeIf { it.isNotEmpty() } ?: return

        callback.onMessage(buildJsCall(callbackFun, ParamEncryptor.decryptString(decryptType, decryptKey)))
    }

    @JavascriptInterface
    fun getBase64Img(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val jsonParams = getParams(pmsObj) ?: return
        val callbackFun = getCallbackName(pmsObj) ?: return
        val url = jsonParams.optString("url").takeIf { it.isNotEmpty() } ?: return
        if (isActivityGone(activity)) return
        // Loads with the application context; BitmapResultCallback replies later.
        SdkCore.imageLoader.loadBitmap(activity.applicationContext, url, BitmapResultCallback(this, callback, callbackFun))
    }

    @JavascriptInterface
    fun uploadLog(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        val jsonParams = getParams(pmsObj) ?: return
        // Five fixed fields, each "" when absent, are signed and sent with java_encrypt; the null
        // handler drops the response and the page gets no reply.
        HttpClient.request(RequestParams.create {
            url(ApiUrls.logUrl)
            encrypt(true)
            sign(true)
            encryptType("java_encrypt")
            params.apply {
                put("actentryid", jsonParams.optString("actentryid"))
                put("entrytype", jsonParams.optString("entrytype"))
                put("actid", jsonParams.optString("actid"))
                put("type", jsonParams.optString("type"))
                put("materialid", jsonParams.optString("materialid"))
            }
        }, null)
    }

    @JavascriptInterface
    fun updateProgress(pmsObj: JSONObject?, callback: JsCallback?) {
        if (pmsObj == null) return
        // optInt yields 0 for a missing or non-numeric progress, so only a missing params object
        // stops the call.
        val progress = getParams(pmsObj)?.optInt("progress") ?: return
        if (isActivityGone(activity)) return
        (activity as? WelleLiaGameActivity)?.mLoadingHelper?.updateProgress(progress)
    }

    /**
     * Written by setPkUserData, read and then cleared by getPkUserData.
     */
    private var pkUserData: PkUserDataBean? = null

    /**
     * e.g. ("onPerm", "{\"a\":1}") gives javascript:onPerm({"a":1}); json is inserted as is, so ""
     * yields onPerm().
     */
    internal fun buildJsCall(callbackName: String, json: String): String =
        "javascript:$callbackName($json)"

    companion object
}
