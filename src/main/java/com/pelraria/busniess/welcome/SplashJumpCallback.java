/*
 * Bridges splash view events to WelcomeActivity. A plain finish moves straight on. A jump first
 * stores the ad's URL under "jump_url" in the activity's pending extras, which jumpToNext then
 * passes along.
 */
package com.pelraria.busniess.welcome;

import android.os.Bundle;

import com.pelraria.busniess.welcome.splashview.SplashAdView;

class SplashJumpCallback implements SplashAdView.SplashAdListener {
    final WelcomeActivity activity;

    SplashJumpCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.jumpToNext();
    }

    @Override
    public void onJump(String url) {
        activity.pendingJumpExtras = new Bundle();
        activity.pendingJumpExtras.putString("jump_url", url);
        activity.jumpToNext();
    }
}
