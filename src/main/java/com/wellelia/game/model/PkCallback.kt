package com.wellelia.game.model

import android.app.Activity
import com.wellelia.game.bean.PkResultBean

/**
 * PK 模式回调接口
 */
interface PkCallback {

    fun setTokenListener(listener: Callback<String>)

    /**
     * 显示 PK 结果
     * @param activity 当前 Activity
     * @param result PK结果数据
     */
    fun showPkResult(activity: Activity, result: PkResultBean?)

    fun showToast(activity: Activity, message: String)

    /**
     * 显示消息
     * @param activity 当前 Activity
     * @param message 消息内容
     * @param show 是否显示
     */
    fun showMessage(activity: Activity, message: String, show: Boolean)

    /**
     * 事件回调
     * @param eventType 事件类型
     */
    fun onEvent(eventType: String)

    /**
     * 设置全屏模式
     * @param fullScreen true为全屏，false为非全屏
     */
    fun setFullscreen(fullScreen: Boolean)

    /**
     * 退出 PK 游戏
     * @param activity 当前 Activity
     * @param result PK结果数据
     */
    fun exitGame(activity: Activity, result: PkResultBean? = null)

    fun close()
}
