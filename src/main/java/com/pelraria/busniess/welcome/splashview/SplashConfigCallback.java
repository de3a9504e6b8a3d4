/*
 * Handles the ad config result for SplashAdView. If the 2000 ms timeout has already fired, either
 * outcome only reports the late arrival. Otherwise it cancels the timeout. On success it copies
 * the ad's fields into the view, stores the throttle interval and show time, reveals the image,
 * skip text and logo, reports the impression, loads the image and starts the countdown. On failure
 * it finishes the splash at once.
 */
package com.pelraria.busniess.welcome.splashview;

import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.welcome.splashview.model.SplashAd;
import com.pelraria.busniess.welcome.splashview.request.SplashAdLoader;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.prefs.SharedPrefsHelper;

class SplashConfigCallback implements SplashAdLoader.SplashAdLoadListener {
    final SplashAdView splashView;

    SplashConfigCallback(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onAdLoaded(SplashAd splashAd) {
        if (splashView.timedOut) {
            splashView.reportConfigTimeout();
            return;
        }
        splashView.cancelTimeout();
        splashView.adLink = splashAd.getId();
        splashView.jumpType = splashAd.getOpenStyle();
        splashView.countdownSeconds = splashAd.getShowTime();
        splashView.jumpUrl = splashAd.getJumpUrl();
        // The interval is multiplied by 1000 before it is stored, so 3600 becomes 3600000.
        // shouldShowAd compares that value in milliseconds with the time since the show time saved
        // next.
        SharedPrefsHelper.putLong2("key_splash_show_interval", splashAd.getInterval() * 1000L);
        SharedPrefsHelper.putLong2("key_splash_last_show_time", System.currentTimeMillis());
        splashView.adImage.setVisibility(View.VISIBLE);
        splashView.skipText.setVisibility(View.VISIBLE);
        splashView.bottomLogo.setVisibility(View.VISIBLE);
        // The label must be set here, because the first countdown tick changes it only after a
        // second.
        splashView.skipText.setText(splashView.getSkipHint());
        ViewReporter.reportDetailed("26", 3, splashView.adLink, "", splashView.adImage);
        ImageLoader.loadFitImage(splashView.getContext(), splashView.adImage, splashAd.getImgUrl());
        splashView.startCountdown();
    }

    @Override
    public void onFail() {
        if (splashView.timedOut) {
            splashView.reportConfigTimeout();
            return;
        }
        splashView.cancelTimeout();
        splashView.finishSplash();
    }
}
