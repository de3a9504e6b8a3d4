package com.pelraria.busniess.live.view;

class DelayedStartTask implements Runnable {
    /** 外部类 */
    final PublishCallback publishCallback;

    DelayedStartTask(PublishCallback outer) {
        this.publishCallback = outer;
    }

    @Override
    public void run() {
        if (publishCallback.publishView.isStopped) {
            return;
        }

        // Skips when in the background or already in PK mode. The flag is set before onLiveStart,
        // so a second run does nothing.
        if (publishCallback.publishView.inBackground || publishCallback.publishView.isPkMode) {
            return;
        }

        publishCallback.publishView.isPkMode = true;
        publishCallback.publishView.onLiveStart();
    }

}
