/*
 * Handles a tap on the skip text. It stops the pending countdown tick first, so that tick cannot
 * call finishSplash again, and then finishes the splash.
 */
package com.pelraria.busniess.welcome.splashview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SkipClickListener implements View.OnClickListener {
    final SplashAdView splashView;

    SkipClickListener(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        splashView.stopCountdown();
        splashView.finishSplash();
    }
}
