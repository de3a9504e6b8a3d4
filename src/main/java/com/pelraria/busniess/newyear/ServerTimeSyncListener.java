/*
 * Handles server signals for the manager. Only "syncServerTime" is acted on; other signal types
 * and ring events are ignored. A sync replaces serverTime, may override targetTime from
 * preferences and notifies the countdown listeners. It then opens the popup, arms the one-second
 * ticker with an optional SVGA preload, or resets the manager once the target has passed. Jump
 * data is stored while the target is still ahead.
 */
package com.pelraria.busniess.newyear;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

class ServerTimeSyncListener implements CallSignalListener {
    final NewYearsManager manager;
    ServerTimeSyncListener(NewYearsManager manager) { this.manager = manager; }

    @Override
    public void onRingStart() {}

    @Override
    public void onSignalReceived(JSONObject data, String signalType) {
        switch (signalType) {
            case "syncServerTime":
                if (data != null) {
                    // A missing "time" reads as 0, which makes the remaining time very large.
                    manager.serverTime = data.optLong("time");
                    // A stored nonzero time overrides the current target; 0 keeps the target as it
                    // is.
                    long threshold = SharedPrefsHelper.getLong2("polling_lunar_new_year_count_down_time", 0L);
                    if (threshold != 0L) {
                        NewYearsManager.targetTime = threshold;
                    }
                    for (NewYearsManager.CountdownListener listener : manager.listeners) {
                        listener.onTick(NewYearsManager.targetTime - manager.serverTime);
                    }
                    // Example with a target of 10 000: a server time of 4 000 leaves 6 000, which
                    // is ≤ 7 000, so the popup opens now. A server time of 1 000 leaves 9 000, so
                    // the ticker starts and reaches 7 000 two ticks later.
                    if (NewYearsManager.targetTime - manager.serverTime >= 0L) {
                        if (NewYearsManager.targetTime - manager.serverTime <= NewYearsManager.showDuration) {
                            manager.showPopup();
                        } else {
                            JSONObject svgaObj = data.optJSONObject("activityEffect");
                            if (svgaObj != null) {
                                String url = svgaObj.optString("url");
                                // Only a changed URL updates the URL and MD5 and triggers a
                                // preload, so repeated syncs do not download again.
                                if (!TextUtils.equals(url, manager.svgaUrl)) {
                                    manager.svgaUrl = url;
                                    manager.svgaMd5 = svgaObj.optString("md5");
                                    if (manager.svgaMd5 != null) {
                                        // Upper-cased to match the comparison in isSvgaCached.
                                        manager.svgaMd5 = manager.svgaMd5.toUpperCase();
                                    }
                                    manager.preloadSvga();
                                }
                            }
                            // Clearing before queuing leaves one pending tick however many syncs
                            // arrive.
                            manager.handler.removeCallbacksAndMessages(null);
                            manager.handler.sendEmptyMessageDelayed(0, 1000L);
                        }
                        // Stored in both branches. An existing bean is reused and overwritten
                        // field by field.
                        JSONObject jumpObj = data.optJSONObject("jump");
                        if (jumpObj != null) {
                            if (manager.jumpBean == null) {
                                manager.jumpBean = new BannerBean();
                            }
                            manager.jumpBean.setId(jumpObj.optString("id"));
                            manager.jumpBean.setType(jumpObj.optString("type"));
                            manager.jumpBean.setValue(jumpObj.optString("value"));
                            manager.jumpBean.setUrlValues(jumpObj.optString("urlValues"));
                        }
                    } else {
                        // The target has already passed, so the countdown and sync handling stop.
                        manager.reset();
                    }
                }
                break;
        }
    }

    @Override
    public void onRingEnd() {}
}
