/*
 * Receives live room engine events for the publish view and moves each one onto the UI thread by
 * posting a task. Volume changes are posted to the publish view itself and the other events to
 * cloudViewMain. lastTime is shared with LevelRunnable to track when speech was last heard.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.live.callback.LiveRoomCallback;
import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

class PublishCallback implements LiveRoomCallback {
    long lastTime;
    final PublishView view;

    PublishCallback(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onVolumeChanged(List<VolumeInfo> list) {
        this.view.post(new LevelRunnable(this, list));
    }

    @Override
    public void onLiveStatusChanged(boolean retrying) {
        this.view.cloudViewMain.post(new NetworkRetryTask(this, retrying));
    }

    @Override
    public void onConnectionStateChanged(int state) {
        this.view.cloudViewMain.post(new ModeRunnable(this, state));
    }

    @Override
    public void onPublishStarted() {
        // Publishing has succeeded, so the retry counter is reset before the follow-up task is
        // posted.
        this.view.retryCount = 0;
        this.view.cloudViewMain.post(new DelayedStartTask(this));
    }

    @Override
    public void onConnectionLost() {
        this.view.cloudViewMain.post(new DelayedCheckTask(this));
    }
}
