/*
 * Main-thread handler that reports the page source on any message, as long as the manager's
 * current activity is still showable. ActivityLifecycleListener posts the delayed message that
 * drives it.
 */
package com.pelraria.b.q.recommend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecommendHandler extends Handler {

    final RecommendAnchorManager manager;

    RecommendHandler(RecommendAnchorManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (manager.isShowableActivity(manager.activity)) {
            manager.reportPageSource();
        }
    }
}
