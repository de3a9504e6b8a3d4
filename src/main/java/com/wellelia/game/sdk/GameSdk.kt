/*
 * Public entry point of the SDK. init must succeed once before the login, logout and game calls do
 * anything; until then they only log and return. Each call forwards to LoginManager or
 * AccountManager.
 */
package com.wellelia.game.sdk

import android.content.Context
import com.wellelia.game.account.AccountManager
import com.wellelia.game.account.LoginManager
import com.wellelia.game.bean.PkUserDataBean
import com.wellelia.game.core.SdkCore
import com.wellelia.game.model.PkCallback
import com.wellelia.game.sdk.config.GameConfig

object GameSdk {

    /** The app's Java code reaches the SDK as GameSdk.instance. */
    @JvmField
    val instance = this

    private var initialized = false

    fun init(context: Context, globalConfig: GameConfig) {
        if (initialized) return
        // An empty typeId leaves the SDK uninitialized, so init can be called again with a valid
        // config.
        if (globalConfig.typeId.isEmpty()) return
        SdkCore.init(context, globalConfig)
        initialized = true
    }

    fun onUserLogin() {
        if (!initialized) {
            SdkCore.logDebug("onUserLogin call not init")
            return
        }
        LoginManager.checkLogin()
    }

    fun onUserLogout() {
        if (!initialized) {
            SdkCore.logDebug("onUserLoginOut call not init")
            return
        }
        // The current account's stored session is removed first, so a later game start requests a
        // new token.
        LoginManager.clearSession()
        // A running game belongs to the user who left: its screen closes.
        AccountManager.loginCallback?.invoke()
    }

    fun setListener(listener: PkCallback?) {
        AccountManager.listener = listener
    }

    fun startGame(context: Context?, gameId: String, bean: PkUserDataBean?) {
        if (!initialized) {
            SdkCore.logDebug("start game must init")
            return
        }
        AccountManager.startGame(context, gameId, bean)
    }
}
