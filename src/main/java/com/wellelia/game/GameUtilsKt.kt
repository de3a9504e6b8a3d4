/*
 * Top-level helpers used by the game activity: activity liveness, network availability,
 * dp-to-pixel conversion, map-to-JSON and lenient string-to-int parsing.
 */
package com.wellelia.game

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import org.json.JSONObject

/**
 * 检查Activity是否应该被关闭或不可用
 * @return true 如果Activity应该被关闭或不可用，false 否则
 */
fun isActivityGone(activity: Activity?): Boolean {
    // 检查Activity是否已经finish
    if (activity == null || activity.isFinishing) {
        return true
    }

    // 检查Activity是否已销毁（需要APILevel 17）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
        return true
    }

    return false
}


/**
 * 检查网络是否可用
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return connectivityManager?.activeNetworkInfo?.isAvailable == true
}

/**
 * 将dp转换为px
 */
fun Context.dp2px(dp: Int): Int {
    // Adds 0.5 before truncating to round to nearest; at density 2.75, 20 dp gives 55.5, which
    // truncates to 55 px.
    return (resources.displayMetrics.density * dp + 0.5).toInt()
}

/**
 * 将Map转换为JSONObject
 */
fun Map<String, String?>.toJson(): JSONObject {
    return JSONObject().apply {
        forEach { (key, value) ->
            put(key, value ?: "")
        }
    }
}

/**
 * 将String转换为Int，如果转换失败则返回默认值
 */
fun String.toSafeInt(defaultValue: Int = 0): Int {
    return try {
        toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        defaultValue
    }
}
