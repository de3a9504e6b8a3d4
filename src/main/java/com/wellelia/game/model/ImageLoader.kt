package com.wellelia.game.model

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * 图片加载接口
 */
interface ImageLoader {
    /**
     * 将图片加载到 ImageView
     * @param context 上下文
     * @param imageView 目标 ImageView
     * @param url 图片URL
     */
    fun loadInto(context: Context, imageView: ImageView, url: String)

    /**
     * 异步加载图片为 Bitmap
     * @param context 上下文
     * @param url 图片URL
     * @param callback 加载完成回调
     */
    fun loadBitmap(context: Context, url: String, callback: Callback<Bitmap?>)
}
