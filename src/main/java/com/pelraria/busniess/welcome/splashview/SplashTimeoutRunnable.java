/*
 * Fires 2000 ms after show unless a config result cancelled it. It marks the view as timed out, so
 * a late result is ignored, and then finishes the splash.
 */
package com.pelraria.busniess.welcome.splashview;

class SplashTimeoutRunnable implements Runnable {
    final SplashAdView splashView;

    SplashTimeoutRunnable(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        splashView.timedOut = true;
        splashView.finishSplash();
    }
}
