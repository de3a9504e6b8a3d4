/*
 * Serves web requests under ApiUrls.basePath from files in the app's shake_game folder. The URL
 * tail after the base path becomes a relative file path, and null is returned whenever the request
 * should go to the network instead.
 */
package com.wellelia.game.account

import android.webkit.WebResourceResponse
import com.wellelia.game.core.ApiUrls
import com.wellelia.game.core.SdkCore
import java.io.File
import java.io.FileInputStream

object WebResourceHelper {

    fun interceptRequest(url: String): WebResourceResponse? {
        val basePath = ApiUrls.basePath
        if (!url.contains(basePath)) return null

        val split = url.split("$basePath/")
        val lastPath = if (split.size == 2 && split[1].isNotEmpty()) split[1] else return null

        return try {
            val baseDir = File(SdkCore.context.filesDir.absolutePath + File.separator + "shake_game")
            val storagePath = baseDir.absolutePath + File.separator + lastPath
            val file = File(storagePath)
            // Canonical paths resolve any .. segments, and the trailing separator in isInside
            // keeps a sibling folder such as shake_game2 from matching.
            if (!isInside(baseDir, file)) return null
            if (!file.exists()) return null

            // Types are matched by substring anywhere in the URL, in this order, so a .json URL
            // gets application/javascript and an unmatched one gets image/png.
            val contentType = when {
                url.contains("css") -> "text/css"
                url.contains("jpg") -> "image/jpeg"
                url.contains("js") -> "application/javascript"
                else -> "image/png"
            }
            WebResourceResponse(contentType, "utf-8", FileInputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isInside(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    fun isLocalResource(url: String): Boolean {
        return url.contains(ApiUrls.basePath) && !url.contains("index.html")
    }
}
