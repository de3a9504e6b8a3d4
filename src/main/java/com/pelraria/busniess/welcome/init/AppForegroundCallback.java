/*
 * App-wide listener registered by AppInitializer. On each move to the foreground it refetches
 * domains, refreshes foreground data, notifies video chat and triggers a poll, and when logged in
 * it reports activity over the long connection. The gift refresh on both foreground and background
 * is skipped when the activity passed in is WelcomeActivity. tryTriggerAppForeground replays the
 * foreground work for the top activity if the app is already in the foreground when it is called.
 */
package com.pelraria.busniess.welcome.init;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.welcome.WelcomeActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.DomainManager;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.polling.PollingManager;
import com.pelraria.feature.refresh.task.ForegroundRefresher;
import com.pelraria.videochat.call.VideoChatManager;

final class AppForegroundCallback implements AppLifecycleMonitor.AppStateListener {
    @Override
    public void onAppForeground(Activity activity) {
        DomainManager.getInstance().fetchDomains();
        ForegroundRefresher.refresh();
        VideoChatManager.getInstance().onAppForeground();
        PollingManager.triggerPoll();
        // The active report goes out only when logged in.
        if (XMParams.isLoggedIn()) {
            LongConnection.getInstance().reportActiveNow();
        }
        if (!(activity instanceof WelcomeActivity)) {
            GiftListLoader.refreshGiftsIfStale(true);
        }
    }

    @Override
    public void onAppBackground(Activity activity) {
        if (!(activity instanceof WelcomeActivity)) {
            GiftListLoader.refreshGiftsIfStale(true);
        }
    }

    @Override
    public void tryTriggerAppForeground() {
        if (AppLifecycleMonitor.isForeground()) {
            onAppForeground(ActivityStack.top());
        }
    }
}
