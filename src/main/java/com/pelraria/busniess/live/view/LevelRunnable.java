/*
 * Drives the speaking wave animation on the publish view's title from one batch of volume
 * readings. The callback's shared lastTime holds the moment speech was last heard, and the waves
 * stop after more than 3000 ms of silence.
 */
package com.pelraria.busniess.live.view;

import android.os.SystemClock;

import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

class LevelRunnable implements Runnable {
    final PublishCallback owner;
    final List<VolumeInfo> volumes;

    LevelRunnable(PublishCallback publishCallback, List<VolumeInfo> list) {
        this.owner = publishCallback;
        this.volumes = list;
    }

    @Override
    public void run() {
        // With no readings, the waves stop only once more than 3000 ms have passed since lastTime;
        // resetting lastTime to 0 keeps that check true for later silent batches.
        if (this.volumes == null || this.volumes.size() <= 0) {
            if (SystemClock.elapsedRealtime() - this.owner.lastTime > 3000) {
                this.owner.lastTime = 0;
                if (this.owner.view.topTitleView != null) {
                    this.owner.view.topTitleView.stopWavesAnim();
                    return;
                }
                return;
            }
            return;
        }
        // 只根据第一条音量信息判断是否在说话
        for (VolumeInfo volumeInfo : this.volumes) {
            // A volume of 10 or more counts as speech. Example: a first reading of 12 sets
            // lastTime to now and starts the waves; a first reading of 4 taken 3500 ms after
            // lastTime stops them.
            if (volumeInfo.volume >= 10.0f) {
                this.owner.lastTime = SystemClock.elapsedRealtime();
                if (this.owner.view.topTitleView != null) {
                    this.owner.view.topTitleView.startWavesAnim();
                    return;
                }
                return;
            } else if (SystemClock.elapsedRealtime() - this.owner.lastTime > 3000) {
                this.owner.lastTime = 0;
                if (this.owner.view.topTitleView != null) {
                    this.owner.view.topTitleView.stopWavesAnim();
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}
