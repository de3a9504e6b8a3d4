/*
 * Runnable that reports a failed live opening to the PublishView, unless the view has been stopped
 * by the time it runs.
 */
package com.pelraria.busniess.live.view;

class DelayedCheckTask implements Runnable {
    /** 外部类 */
    final PublishCallback publishCallback;

    DelayedCheckTask(PublishCallback outer) {
        this.publishCallback = outer;
    }

    @Override
    public void run() {
        if (publishCallback.view.isStopped) {
            return;
        }

        publishCallback.view.onLiveOpenFailed();
    }
}
