/*
 * Holds the settings passed to GameSdk.init, built step by step through the nested Builder.
 */
package com.wellelia.game.sdk.config

import com.wellelia.game.model.GameParams
import com.wellelia.game.model.ImageLoader

class GameConfig private constructor(
    val debugMode: Boolean,
    val typeId: String,
    val params: GameParams,
    val imageLoader: ImageLoader
) {
    class Builder {
        private var debugMode = false
        private var typeId = ""
        private lateinit var customParams: GameParams
        private lateinit var imageLoader: ImageLoader

        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun setTypeId(typeId: String) = apply { this.typeId = typeId }
        fun setParams(params: GameParams) = apply { this.customParams = params }
        fun setImageLoader(imageLoader: ImageLoader) = apply { this.imageLoader = imageLoader }

        /**
         * setParams and setImageLoader must be called first, or reading the unset lateinit fields
         * throws UninitializedPropertyAccessException. typeId stays empty unless set, and
         * GameSdk.init ignores such a config.
         */
        fun build() = GameConfig(
            debugMode = debugMode,
            typeId = typeId,
            params = customParams,
            imageLoader = imageLoader
        )
    }
}
