package com.wellelia.game.core

/**
 * 存放远程地址
 */
class ApiUrls {

    /**
     * These values read SdkCore.isDebug once, on first access, so touching ApiUrls before
     * SdkCore.init fixes them to the release paths.
     */
    companion object {
        /** 服务器上的路径以debug区分。 */
        val basePath = if (SdkCore.isDebug) "shake_u/game__test" else "shake_u/game"

        val tokenUrl = (if (SdkCore.isDebug) "http://test-" else "https://") + "token-api.example/token-access/token/getToken"

        val indexPageUrl = "https://assets.example/${basePath}/%s/index.html"
        val logoUrl = "https://assets.example/${basePath}/gamelogo/%s/logo.png"
        val nameJsonUrl = "https://assets.example/${basePath}/gamelogo/%s/name.json"
        private val packageUrl = "https://assets.example/${basePath}/%s.zip"

        val logUrl = (if (SdkCore.isDebug) "http://test-" else "https://") + "log-collector.example/apppubliclogs/activity"
    }
}
