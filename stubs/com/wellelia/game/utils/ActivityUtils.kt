// Part of the stand-in for the PK game SDK (com.wellelia.game), which no registry serves.
package com.wellelia.game.utils

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {

    /** Hides or shows the status bar of the activity's window. */
    fun setFullscreen(activity: Activity, fullscreen: Boolean) {
        if (fullscreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
