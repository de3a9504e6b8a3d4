package com.wellelia.game.storage

import android.content.Context
import com.wellelia.game.core.SdkCore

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
     * Created on first use, so SdkCore.context must be ready by then.
     */
    private val mSp by lazy {
        SdkCore.context.getSharedPreferences("shake_u_game_sp", Context.MODE_PRIVATE)
    }
}
