/*
 * Drives CustomWaveView's wave loop. Each run stops the loop if the hosting Activity is gone;
 * otherwise it advances offset and reposts itself through waveRunnable, adding a wave on two of
 * every three ticks.
 */
package com.pelraria.busniess.randommach.view;

import android.app.Activity;

import com.pelraria.common.util.ActivityUtils;

class WaveTickRunnable implements Runnable {

    final CustomWaveView waveView;

    WaveTickRunnable(CustomWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        // Clearing running here means no later run reposts after the Activity is gone.
        if (waveView.context instanceof Activity && ActivityUtils.isActivityGone((Activity)waveView.context)) {
            waveView.running = false;
            return;
        }

        // When running is false, the run returns without reposting, so setting the flag alone
        // stops the loop.
        if (waveView.running) {
            waveView.offset = waveView.offset + 1;
            // Example: offsets 1 and 2 add a wave and wait maxSpeed, offset 3 adds none, then
            // offsets 4 and 5 add waves again.
            if (waveView.offset % 3 != 0) {
                waveView.addWave();
                waveView.postDelayed(waveView.waveRunnable, waveView.maxSpeed);
            } else {
                // Every third tick adds no wave and waits one second longer.
                waveView.postDelayed(waveView.waveRunnable, waveView.maxSpeed + 1000);
            }
        }
    }
}
