/*
 * Runs once per second while the ad shows. Each run with a positive count decrements
 * countdownSeconds, updates the skip label and reschedules itself; at zero it hides the skip text
 * and finishes. For example, a count of 3 shows 2, 1 and then the bare label, and finishes on the
 * fourth tick.
 */
package com.pelraria.busniess.welcome.splashview;

import android.view.View;

class SkipCountdownRunnable implements Runnable {
    final SplashAdView splashView;

    SkipCountdownRunnable(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        if (splashView.countdownSeconds > 0) {
            splashView.countdownSeconds--;
            splashView.skipText.setText(splashView.getSkipHint());
            splashView.startCountdown();
            return;
        }
        splashView.skipText.setVisibility(View.GONE);
        splashView.finishSplash();
    }
}
