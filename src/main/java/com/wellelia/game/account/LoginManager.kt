/*
 * Keeps the user's session token in LocalStorage, stored as the reply's JSON data under the
 * current account id, and decides when it must be renewed. readSessionState is the check used by
 * getToken, checkLogin and AccountManager. requestToken lets one request run at a time through the
 * refreshing flag, which the reply clears, or ResetLoginTask clears after 15 seconds. Callers that
 * pass a callback are answered through the waiting field.
 */
package com.wellelia.game.account

import com.wellelia.game.core.ApiUrls
import com.wellelia.game.core.SdkCore
import com.wellelia.game.network.HttpClient
import com.wellelia.game.network.RequestParams
import com.wellelia.game.storage.LocalStorage
import com.wellelia.game.toSafeInt
import org.json.JSONObject

object LoginManager {
    private var refreshing = false
    /**
     * The callback of the latest token request; the reply of the request in flight calls it.
     */
    private var waiting: ((Boolean) -> Unit)? = null
    /**
     * This is captured in checkLogin. Session reads and writes use SdkCore.accountId at call
     * time instead.
     */
    private var accountId = ""
    private val refreshTimeout = ResetLoginTask

    fun getToken(): String {
        val (expired, token) = readSessionState()
        return if (expired) "" else token
    }

    fun checkLogin() {
        if (!SdkCore.hasUserId()) {
            SdkCore.logDebug("onUserLogin call but no  accid ")
            return
        }
        val (expired, _) = readSessionState()
        if (!expired) return

        accountId = SdkCore.accountId
        requestToken()
    }

    fun clearSession() {
        LocalStorage.remove(SdkCore.accountId)
        accountId = ""
    }

    fun setRefreshing(value: Boolean) {
        refreshing = value
    }

    // First is true when a new token has to be requested, second is the stored token otherwise
    fun readSessionState(): Pair<Boolean, String> {
        val savedData = LocalStorage.getString(SdkCore.accountId, "")
        if (savedData.isEmpty()) return true to ""

        val json = JSONObject(savedData)
        val expiredStr = json.optString("expiredTime", "")
        if (expiredStr.isEmpty()) return true to ""

        val expiredTime = expiredStr.toSafeInt()
        val tokenStr = json.optString("sessionToken", "")
        if (tokenStr.isEmpty()) return true to ""

        // Times are in seconds. With expiredTime 1000 and a current time of 950 s, the difference
        // of 50 is not above 60, so a new token is requested even though the old one has not yet
        // expired.
        return if (expiredTime - System.currentTimeMillis() / 1000 > 60) {
            false to tokenStr
        } else {
            true to ""
        }
    }

    fun requestToken(callback: ((Boolean) -> Unit)? = null) {
        if (callback != null) waiting = callback
        if (refreshing) return

        // This rearms the one timeout so only one is pending. If no reply comes within 15000 ms,
        // it clears refreshing so a later call can start a new request.
        SdkCore.mainHandler.removeCallbacks(refreshTimeout)
        SdkCore.mainHandler.postDelayed(refreshTimeout, 15000)

        val requestParams = RequestParams.RequestFactory.create {
            url(ApiUrls.tokenUrl)
            setRetry(1)
            setSilent(true)
        }
        refreshing = true
        HttpClient.request(requestParams) { jsonStr ->
            setRefreshing(false)
            // The callback is taken and cleared before parsing, so the next request starts with
            // none waiting.
            val done = waiting
            waiting = null

            val root = JSONObject(jsonStr)
            val data = if (root.optString("code") == "200") root.optJSONObject("data") else null

            if (data != null && hasRequiredFields(data)) {
                // The reply is saved under the account id current when it arrives, and only when
                // code is "200" and all three fields are non-empty.
                LocalStorage.putString(SdkCore.accountId, data.toString())
                done?.invoke(true)
            } else {
                done?.invoke(false)
            }
        }
    }

    private fun hasRequiredFields(obj: JSONObject): Boolean =
        obj.optString("expiredTime").isNotEmpty() &&
                obj.optString("remainTime").isNotEmpty() &&
                obj.optString("sessionToken").isNotEmpty()
}
