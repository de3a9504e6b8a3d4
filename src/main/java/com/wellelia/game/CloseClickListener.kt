/*
 * Close button handler: if AccountManager has a listener, the activity goes to its showToast;
 * otherwise the activity finishes.
 */
package com.wellelia.game

import android.view.View
import com.wellelia.game.account.AccountManager

class CloseClickListener(private val activity: WelleLiaGameActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AccountManager.listener != null) {
            AccountManager.listener?.showToast(activity, "")
        } else {
            activity.finish()
        }
    }
}
