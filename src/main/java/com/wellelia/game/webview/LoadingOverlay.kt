/*
 * Runs the loading screen shown while the game starts. Showing it reveals the layout, fills in the
 * game name and logo, and animates a percentage from 0 to 95 over four seconds. Later updates
 * animate briefly from the current value to a higher one, and ProgressUpdateListener writes each
 * frame back into this object. When an animation ends with progress at exactly 100, the stored
 * finished callback runs. The views are looked up lazily, so the activity's layout must already be
 * set before first use.
 */
package com.wellelia.game.webview

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.wellelia.game.R
import com.wellelia.game.ShakeGameConfigBean
import com.wellelia.game.WelleLiaGameActivity
import com.wellelia.game.core.SdkCore
import com.wellelia.game.isActivityGone

class LoadingOverlay(
    private val activity: WelleLiaGameActivity
) : Animator.AnimatorListener {
    private val loadingLayout: FrameLayout by lazy {
        activity.findViewById(R.id.shake_game_fl_loading_layout)
    }
    private val gameNameView: TextView by lazy {
        activity.findViewById(R.id.shake_game_tv_game_name)
    }
    private val gameLogoView: ImageView by lazy {
        activity.findViewById(R.id.shake_game_iv_game_logo)
    }
    /**
     * Public so that ProgressUpdateListener can write the percentage text.
     */
    val loadingProgressView: TextView by lazy {
        activity.findViewById(R.id.shake_game_tv_loading_progress)
    }
    private var animator: ValueAnimator? = null
    /**
     * Holds the last value written by the update listener; updateProgress compares against it, so
     * the shown value only rises.
     */
    var progress: Int = 0
    private var onFinished: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator?) {
        try {
            // Reaching the end of the initial 0 to 95 animation does nothing here; only a later
            // update to 100 that runs to completion fires the callback.
            if (progress == 100) {
                onFinished?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        // ignore
    }

    override fun onAnimationCancel(animation: Animator?) {
        // ignore
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // ignore
    }

    /**
     * The listeners are removed after cancelling, so the old animator no longer writes progress or
     * triggers the finish check.
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
    }

    fun show(config: ShakeGameConfigBean?, finished: (() -> Unit)?) {
        // If the activity is gone, nothing is stored, including the finished callback.
        if (isActivityGone(activity)) return
        loadingLayout.visibility = View.VISIBLE
        gameNameView.text = config?.gameName
        config?.let {
            SdkCore.imageLoader.loadInto(activity, gameLogoView, config.gameLogo)
        }
        // 4 * 1000 is the duration in milliseconds.
        animateProgress(0, 95, 4 * 1000)
        this.onFinished = finished
    }

    fun updateProgress(value: Int) {
        // For example, with progress at 60 a call with 40 is ignored, while a call with 100
        // animates from 60 to 100 over 100 ms.
        if (value <= progress) return
        if (isActivityGone(activity)) return
        animateProgress(progress, value, 100)
    }

    private fun animateProgress(
        start: Int,
        end: Int,
        duration: Int
    ) {
        // Only one animator drives the value at a time; the new one starts from the given start
        // value, not from the cancelled animator's last frame.
        if (animator?.isRunning == true) {
            cancelAnimator()
        }
        animator = ValueAnimator.ofInt(start, end).apply {
            this.duration = duration.toLong()
            addUpdateListener(ProgressUpdateListener(this@LoadingOverlay))
            addListener(this@LoadingOverlay)
            start()
        }
    }

    /**
     * This leaves the finished callback stored.
     */
    fun hide() {
        try {
            loadingLayout.visibility = View.GONE
            if (animator?.isRunning == true) {
                cancelAnimator()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
