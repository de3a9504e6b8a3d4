/*
 * Handles a tap on the ad image. Only when jumpType is "1" and jumpUrl is not blank does it report
 * the click, stop the countdown and pass the URL to the listener's onJump; any other tap is
 * ignored and the countdown keeps running.
 */
package com.pelraria.busniess.welcome.splashview;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.StringUtils2;

class SplashAdClickListener implements View.OnClickListener {
    final SplashAdView splashView;

    SplashAdClickListener(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if ("1".equals(splashView.jumpType) && !StringUtils2.isBlank(splashView.jumpUrl)) {
            ViewReporter.reportDetailed("26", 1, splashView.adLink, "", splashView.adImage);
            splashView.stopCountdown();
            splashView.notifyJump(splashView.jumpUrl);
        }
    }
}
