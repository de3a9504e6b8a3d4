/*
 * Runnable that sets the PublishView's PK flag and calls onLiveStart. It skips all of this when
 * the view is stopped, in the background or already flagged, so repeated posts start the live only
 * once.
 */
package com.pelraria.busniess.live.view;

class DelayedStartTask implements Runnable {
    /** 外部类 */
    final PublishCallback publishCallback;

    DelayedStartTask(PublishCallback outer) {
        this.publishCallback = outer;
    }

    @Override
    public void run() {
        if (publishCallback.view.isStopped) {
            return;
        }

        if (publishCallback.view.inBackground || publishCallback.view.isPkMode) {
            return;
        }

        publishCallback.view.isPkMode = true;
        publishCallback.view.onLiveStart();
    }

}
