/*
 * Reload button handler that asks the game activity to reload its WebView.
 */
package com.wellelia.game

import android.view.View

class ReloadClickListener(val activity: WelleLiaGameActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.reloadWebView()
    }
}
