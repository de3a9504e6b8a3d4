/*
 * Hides the view returned by getImFirstTip on the activity of the held IntimacyInfoCallback. The
 * finishing check skips view work once that activity is closing or destroyed.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

class SingleChatFirstTipRunnable implements Runnable {

    final IntimacyInfoCallback listener;

    SingleChatFirstTipRunnable(IntimacyInfoCallback intimacyInfoCallback) {
        this.listener = intimacyInfoCallback;
    }

    @Override
    public void run() {
        if (!this.listener.activity.isFinishingOrDestroyed()) {
            this.listener.activity.chatLayout.getImFirstTip().setVisibility(View.GONE);
        }
    }

}
