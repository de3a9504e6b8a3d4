package com.wellelia.game.storage

import android.content.Context
import com.wellelia.game.core.GameSdk

/**
 * 本地存储
 *
 */
object LocalStorage {

    fun putString(key: String, value: String?) {
        // A null value is stored as an empty string.
        mSp.edit().putString(key, value ?: "").apply()
    }

    fun getString(key: String, default: String? = ""): String {
        return mSp.getString(key, default) ?: ""
    }

    fun remove(key: String) {
        mSp.edit().remove(key).apply()
    }

    /**
     * Created on first use, so GameSdk.instance.context must be ready by then.
     */
    private val mSp by lazy {
        GameSdk.instance.context.getSharedPreferences("shake_u_game_sp", Context.MODE_PRIVATE)
    }
}
