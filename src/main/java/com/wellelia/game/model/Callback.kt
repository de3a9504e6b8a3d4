/*
 * Single-method interface that lets a lambda receive a value of T.
 */
package com.wellelia.game.model

/**
 * 回调接口
 */
fun interface Callback<T> {
    fun accept(value: T)
}
