/*
 * Keeps a lazily created, process-wide cache of the user's follow statistics. fetchStats posts a
 * request only when the user is logged in, the cache is stale and no request is in flight.
 * FriendStatsCallback then fills the fields and calls back. invalidate forces the next fetch, and
 * reset also drops the cached stats.
 */
package com.pelraria.friends.stats;

import com.pelraria.busniess.friends.bean.FriendDetail;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;

public class FriendStatsManager {

    private static FriendStatsManager instance;
    FriendDetail stats;
    long lastUpdateTime;
    boolean loading = false;
    boolean dirty = false;

    private FriendStatsManager() {
    }

    public static FriendStatsManager getInstance() {
        if (instance == null) {
            synchronized (FriendStatsManager.class) {
                if (instance == null) {
                    instance = new FriendStatsManager();
                }
            }
        }
        return instance;
    }

    private boolean isExpired() {
        if (dirty) {
            return true;
        }
        // Stale after 30 minutes (1,800,000 ms). lastUpdateTime starts at 0, so the first check
        // always finds the cache stale.
        return System.currentTimeMillis() - lastUpdateTime >= 30 * 60 * 1000L;
    }

    public void invalidate() {
        dirty = true;
    }

    public void fetchStats(StatsCallback callback) {
        // None of these three early returns invokes the callback.
        if (!XMParams.isLoggedIn()) {
            return;
        }
        if (!isExpired()) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        HashMap<String, String> map = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.followInfoApi, map, new FriendStatsCallback(this, callback));
    }

    public void reset() {
        stats = null;
        invalidate();
    }

    public interface StatsCallback {
        void onSuccess(FriendDetail statistics);
        void onFailure();
    }
}
