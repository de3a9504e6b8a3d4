/*
 * Posted with a 1200 ms delay when no ad is due, so the splash finishes after that fixed wait.
 */
package com.pelraria.busniess.welcome.splashview;

class SplashFinishRunnable implements Runnable {
    final SplashAdView splashView;

    SplashFinishRunnable(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        splashView.finishSplash();
    }
}
