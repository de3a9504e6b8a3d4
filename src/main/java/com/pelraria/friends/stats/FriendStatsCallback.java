/*
 * Handles the response to the request posted by FriendStatsManager.fetchStats, writing results
 * straight into the manager's package-private fields. On a "200" code it replaces the cached
 * FriendDetail, stamps lastUpdateTime and clears dirty. After any response it reports the
 * manager's current stats, or calls onFailure if there are none.
 */
package com.pelraria.friends.stats;

import android.text.TextUtils;

import com.pelraria.busniess.friends.bean.FriendDetail;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class FriendStatsCallback implements ResponseListener {

    final FriendStatsManager manager;
    final FriendStatsManager.StatsCallback callback;

    FriendStatsCallback(FriendStatsManager m, FriendStatsManager.StatsCallback cb) {
        this.manager = m;
        this.callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared first, whatever the outcome, so a later fetchStats is not blocked by this
        // request.
        manager.loading = false;
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if ("200".equals(json.optString("code"))) {
                    JSONObject data = json.optJSONObject("data");
                    manager.stats = new FriendDetail();
                    manager.stats.setFirstValue(data.optString("followCount"));
                    manager.stats.setSecondValue(data.optString("fansCount"));
                    manager.stats.setThirdValue(data.optString("friendCount"));
                    manager.stats.setFourthValue(data.optString("accessCount"));
                    manager.stats.setFifthValue(data.optString("addGouest"));
                    manager.lastUpdateTime = System.currentTimeMillis();
                    manager.dirty = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            // Checks the cached value rather than this response, so a failed response still
            // delivers stats from an earlier success.
            if (manager.stats != null) {
                callback.onSuccess(manager.stats);
            } else {
                callback.onFailure();
            }
        }
    }
}
