// Part of the stand-in for the PK game SDK (com.wellelia.game), which no registry serves.
package com.wellelia.game.model

/**
 * The app's user values for the game SDK; the app subclasses it and hands it in through
 * GameConfig.
 */
abstract class GameParams {

    /** The app's common request parameters, sent with every game request. */
    abstract fun getCommonParams(): Map<String, String>?

    /** The user's account id. */
    abstract fun getAppKey(): String?

    abstract fun getNickName(): String?

    abstract fun getAvatar(): String?

    /** "1" male, "2" female, "0" unknown. */
    abstract fun getUserType(): String?

    abstract fun isSandbox(): Boolean

    abstract fun isOfflineMode(): Boolean

    /** Logged in while the app has an account id. */
    open fun isLogin(): Boolean = !getAppKey().isNullOrEmpty()

    /** The game's voice chat needs the app online. */
    open fun isVoiceEnable(): Boolean = !isOfflineMode()
}
