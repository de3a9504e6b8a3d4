/*
 * Copies each integer frame of the loading animator into LoadingOverlay's progress and shows it as
 * text such as "42%".
 */
package com.wellelia.game.webview

import android.animation.ValueAnimator

internal class ProgressUpdateListener(
    private val ui: LoadingOverlay
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        (animation?.animatedValue as? Int)?.let { progress ->
            ui.progress = progress
            ui.loadingProgressView.text = "${ui.progress}%"
        }
    }
}
