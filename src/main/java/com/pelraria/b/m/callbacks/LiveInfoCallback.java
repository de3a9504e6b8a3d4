/*
 * Turns the live room detail response into a LiveInfo, completes the caller's callback with it,
 * and reports empty or slow replies. On code "0" with data.liveInfo present, it also saves the
 * charm and wealth levels, and for PK types it stores the fresh flag in AccountManager. Special
 * sub-types, and linked types while FeatureToggle is on, go to LiveRoomApi.fetchLiveById, which
 * takes the callback; this class then neither completes nor reports. All other paths complete with
 * the LiveInfo or null.
 */
package com.pelraria.b.m.callbacks;

import android.os.SystemClock;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.mine.service.impl.UserProfileHelper;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.feature.toggle.FeatureToggle;

import org.json.JSONObject;

final class LiveInfoCallback implements ResponseListener {

    final CompleteCallback callback;

    /**
     * Must be a SystemClock.elapsedRealtime reading, since onSuccess measures the elapsed time
     * with that clock.
     */
    final long startTime;

    final long timeoutMs;

    final String liveId;

    LiveInfoCallback(CompleteCallback completeCallback, long startTime, long timeoutMs, String liveId) {
        this.callback = completeCallback;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
        this.liveId = liveId;
    }

    /**
     * Sends one report item with code 25: the url slot holds the error type, the image path holds
     * the exception message, and the description holds a JSON of liveId and the raw response.
     */
    private void reportError(String errorType, String errorMessage, String response) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(25);
        pageItem.setName("chat_room_audio_details_error");
        pageItem.setUrl(errorType);
        pageItem.setImagePath(errorMessage);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("liveId", this.liveId);
            jSONObject.put("content", response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageItem.setDescription(jSONObject.toString());
        ReportSender.dispatchReport(pageItem);
    }

    @Override
    public void onSuccess(String response) {
        if (this.callback == null) {
            return;
        }
        LiveInfo liveInfo = null;
        String errorMessage;
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("0".equals(jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("liveInfo");
                    if (optJSONObject2 != null) {
                        liveInfo = LiveJsonParser.parseLiveInfo(optJSONObject2);
                        UserProfileHelper.saveLevels(liveInfo.getCharmLevel(), liveInfo.getWealthLevel());
                        if (LiveTypeUtils.isPkSubType(liveInfo.getLiveType())) {
                            AccountManager.getInstance(AppGlobals.getContext()).setFresh(liveInfo.isFresh() ? "1" : "0");
                        }
                        // These rooms need further data before the callback is completed.
                        if (LiveTypeUtils.isSpecialSubType(liveInfo.getSubLiveType())) {
                            LiveRoomApi.fetchLiveById(liveInfo, this.callback);
                            return;
                        }
                        if (LiveTypeUtils.isLinkedType(liveInfo.getLiveType()) && FeatureToggle.isEnabled()) {
                            LiveRoomApi.fetchLiveById(liveInfo, this.callback);
                            return;
                        }
                    }
                }
            }
            // Reached also for non-zero codes and missing objects, so errorMessage is empty and a
            // null liveInfo alone marks the failure.
            errorMessage = "";
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        this.callback.onComplete(liveInfo);
        boolean timedOut = SystemClock.elapsedRealtime() - this.startTime > this.timeoutMs;
        // Report a missing result or a slow response.
        if (liveInfo == null || timedOut) {
            // Type "1" means no LiveInfo and "2" means a late one; with startTime 1000, now 9000
            // and timeoutMs 5000, 8000 > 5000 reports "2" even for a good reply.
            reportError(liveInfo != null ? "2" : "1", errorMessage, response);
        }
    }
}
