/*
 * Holds process-wide SDK state that init fills from a GameConfig, and builds from it the request
 * parameter map and the config JSON. init must run first, because the lateinit fields throw if
 * they are read before it. buildParams merges the host's common parameters with accid/apptypeid
 * fallbacks and the LoginManager token. toConfigJson combines profile data from the same
 * GameParams with the debug flag and the status bar height.
 */
package com.wellelia.game.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.wellelia.game.account.LoginManager
import com.wellelia.game.model.GameParams
import com.wellelia.game.model.ImageLoader
import com.wellelia.game.network.ParamEncryptor
import com.wellelia.game.sdk.config.GameConfig
import org.json.JSONObject

/**
 * SDK 内部共享状态
 */
internal object SdkCore {

    lateinit var context: Context

    var isDebug: Boolean = false
        private set

    lateinit var appTypeId: String
        private set

    private lateinit var appParamClient: GameParams

    lateinit var imageLoader: ImageLoader

    val mainHandler = Handler(Looper.getMainLooper())

    val accountId: String
        get() = appParamClient.getAppKey().orEmpty()

    /** 获取状态栏高度（px） */
    private val statusBarHeight: Int
        get() = try {
            // Reads the platform's status_bar_height dimension, and falls back to 30 dp when the
            // resource is missing (id 0) or any exception is thrown.
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                context.resources.getDimensionPixelSize(resId)
            } else {
                // 默认 30dp
                dpToPx(30)
            }
        } catch (e: Exception) {
            // 默认 30dp
            dpToPx(30)
        }

    /** dp 转 px */
    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83 px.
        return (dp * density + 0.5).toInt()
    }

    fun init(context: Context, config: GameConfig) {
        this.context = context
        // isDebug also selects the ApiUrls paths and enables logDebug output, and it can only be
        // changed here.
        this.isDebug = config.debugMode
        this.appTypeId = config.typeId
        this.appParamClient = config.params
        this.imageLoader = config.imageLoader

        ParamEncryptor.setCheck(isDebug)
    }

    fun buildParams(): Map<String, String> {
        val params = HashMap<String, String>()

        // 添加所有业务参数
        appParamClient.getCommonParams()?.forEach { (key, value) ->
            if (key != null) {
                // Null keys are dropped and null values become empty strings, because the map
                // holds only non-null Strings.
                params[key] = value ?: ""
            }
        }

        // accid: 使用用户传入的（如果没有传则使用客户端自己的）
        if (!params.containsKey("accid")) {
            // An accid supplied by the caller wins, and accountId is only a fallback that is empty
            // when getAppKey returns null.
            params["accid"] = accountId
        }

        // apptypeid: 使用用户传入的（如果没有传则使用客户端自己的）
        if (!params.containsKey("apptypeid")) {
            params["apptypeid"] = appTypeId
        }

        // 从 LoginManager 获取 token
        val session = LoginManager.getToken()
        // The session key is left out entirely when LoginManager has no token, rather than sent
        // empty.
        if (session.isNotEmpty()) {
            params["session"] = session
        }

        return params
    }

    fun hasUserId(): Boolean {
        return !appParamClient.getAppKey().isNullOrEmpty()
    }

    fun isLoggedIn(): Boolean {
        return appParamClient.isLogin()
    }

    fun logDebug(message: String) {
        if (isDebug) {
            Log.e("shake_u_game", message)
        }
    }

    /**
     * 构建 config 的 JSON 字符串
     */
    fun toConfigJson(): String {
        val json = JSONObject()

        // userConfig
        val userConfig = JSONObject()
        userConfig.put("userName", appParamClient.getNickName().orEmpty())
        userConfig.put("userId", accountId)
        userConfig.put("figureUrl", appParamClient.getAvatar().orEmpty())
        userConfig.put("sex", appParamClient.getUserType() ?: "0")
        json.put("userConfig", userConfig)

        // 顶层字段
        json.put("isTest", isDebug)
        json.put("voiceEnable", appParamClient.isVoiceEnable())
        json.put("statusBarHeight", statusBarHeight)
        json.put("apptypeId", appTypeId)

        return json.toString()
    }
}
