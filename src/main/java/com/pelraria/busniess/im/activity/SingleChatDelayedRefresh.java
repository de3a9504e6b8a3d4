/*
 * When run, reloads the CP info in a single chat, but only if the CP task indicator view exists.
 */
package com.pelraria.busniess.im.activity;

class SingleChatDelayedRefresh implements Runnable {

    final SingleChatActivity activity;

    SingleChatDelayedRefresh(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.cpTaskIndicator != null) {
            this.activity.loadCpInfo();
        }
    }
}
