/*
 * Launches a game screen for a logged-in user. startGame checks that a user id exists, and
 * ensureLoggedIn checks that the stored session token is still usable, requesting a new one
 * through LoginManager when it is not. Only then is the launch config built and the activity
 * started. The config fills URL templates with the game id and adds a game name cached in
 * LocalStorage under that id, and it goes out as built even when that name is still empty. GameSdk
 * sets the shared listener field and invokes loginCallback on logout.
 */
package com.wellelia.game.account

import android.content.Context
import android.content.Intent
import com.wellelia.game.ShakeGameConfigBean
import com.wellelia.game.WelleLiaGameActivity
import com.wellelia.game.bean.PkUserDataBean
import com.wellelia.game.core.ApiUrls
import com.wellelia.game.core.SdkCore
import com.wellelia.game.model.PkCallback
import com.wellelia.game.network.HttpClient
import com.wellelia.game.network.RequestParams
import com.wellelia.game.storage.LocalStorage
import org.json.JSONObject

object AccountManager {
    var listener: PkCallback? = null
    var loginCallback: (() -> Unit)? = null

    fun startGame(context: Context?, gameId: String, bean: PkUserDataBean?) {
        if (!SdkCore.hasUserId()) {
            SdkCore.logDebug("start game but not login")
            return
        }
        // The config is loaded and the screen opened only inside this callback, so nothing
        // launches when no token can be obtained.
        ensureLoggedIn {
            val config = loadConfig(gameId)
            openGameActivity(context, config, bean)
        }
    }

    fun ensureLoggedIn(callback: (() -> Unit)?) {
        val (shouldLogin, _) = LoginManager.readSessionState()
        // When the stored token has more than 60 seconds left, the callback runs at once.
        // Otherwise it runs only after a token reply has stored a usable session.
        if (shouldLogin) {
            // While another token request is in flight, this callback waits for its reply.
            LoginManager.requestToken { success ->
                if (success) {
                    // getToken reads storage again, so this checks the session the reply just
                    // saved rather than the state read above.
                    val t = LoginManager.getToken()
                    if (t.isEmpty()) {
                        SdkCore.logDebug("start game but  get user token fail ")
                    } else {
                        callback?.invoke()
                    }
                } else {
                    SdkCore.logDebug("start game but  get user token fail ")
                }
            }
        } else {
            callback?.invoke()
        }
    }

    private fun loadConfig(gameId: String): ShakeGameConfigBean {
        val config = buildConfig(gameId)
        if (config.gameName.isNotEmpty()) return config
        // The game name is not cached yet: fetch it for later launches
        HttpClient.request(RequestParams.RequestFactory.create {
            method("get")
            url(String.format(ApiUrls.nameJsonUrl, gameId))
            setSilent(false)
        }) { jsonStr ->
            val json: JSONObject = try {
                JSONObject(jsonStr)
            } catch (e: Exception) {
                e.printStackTrace();
                JSONObject()
            }
            LocalStorage.putString(gameId, json.optString("name"))
        }
        return config
    }

    private fun buildConfig(gameId: String): ShakeGameConfigBean {
        val gameName = LocalStorage.getString(gameId)
        val indexUrl = String.format(ApiUrls.indexPageUrl, gameId)
        val logoUrl = String.format(ApiUrls.logoUrl, gameId)
        return ShakeGameConfigBean(indexUrl, gameName, logoUrl)
    }

    private fun openGameActivity(
        context: Context?,
        bean: ShakeGameConfigBean,
        bean1: PkUserDataBean?
    ) {
        if (context == null) return
        val intent = Intent(context, WelleLiaGameActivity::class.java)
        // Only the config extra is always added; the user data extra is added only when a bean is
        // given.
        intent.putExtra("game_config", bean)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bean1?.let {
            intent.putExtra("pk_user_id", bean1)
        }
        context.startActivity(intent)
    }
}
