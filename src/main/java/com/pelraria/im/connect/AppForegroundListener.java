package com.pelraria.im.connect;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.channel.XMParams;

/**
 * Only the foreground transition does anything. Background and trigger callbacks are left empty.
 */
class AppForegroundListener implements AppLifecycleMonitor.AppStateListener {
    final LongConnection client;

    AppForegroundListener(LongConnection client) {
        this.client = client;
    }

    @Override
    public void tryTriggerAppForeground() {
    }

    @Override
    public void onAppForeground(Activity activity) {
        // The check runs only when logged in. Its return value is not used.
        if (XMParams.isLoggedIn()) {
            // 切换前台，重新检测网络链接，是否断开
            client.isConnected();
        }
    }

    @Override
    public void onAppBackground(Activity activity) {
    }
}
