/*
 * Handles call signals in the live room and updates the title bar's rank displays. For
 * "WEEK_STAR_MESSAGE", it scans each gift's rank_data for entries whose accid equals the current
 * live's accId. It keeps the best positive rank with that gift's icon and id, writes them into the
 * current live info and redraws the week-star badge. For "fireRankChange" and
 * "everyFireRankChange", it parses the whole signal into a LiveHoursRankBean and hands it to the
 * title bar, giving the every-fire variant rank type 3. Ring start and ring end are ignored.
 */
package com.pelraria.busniess.live.activity;

import android.text.TextUtils;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于直播间收到排行榜的通知
 */
class LiveRankMessageListener2 implements CallSignalListener {

    final LivePushActivity activity;

    LiveRankMessageListener2(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRingStart() {

    }

    @Override
    public void onSignalReceived(JSONObject mSignalInfo, String action) {
        switch (action) {
            case "WEEK_STAR_MESSAGE": // 周星排行榜推送
                if (activity.publishView != null
                        && activity.publishView.getCurrentLiveInfo() != null && mSignalInfo != null) {
                    final String accId = activity.publishView.getCurrentLiveInfo().getAccId();
                    // 如果有多个礼物排行榜的数据 取最高的一个榜单
                    String maxGiftIcon = "";
                    String maxIconId = "";
                    // Start value above any rank the loop accepts. When the anchor matches no
                    // entry, the live info receives empty icon and id strings and this value as
                    // its rank.
                    int maxRankNum = 1000000000;
                    // 拿到所有的对象的数组
                    JSONArray rankArray = mSignalInfo.optJSONArray("rankList");
                    if (rankArray != null) {
                        for (int i = 0; i < rankArray.length(); i++) {
                            // 拿到当前礼物对应的rank
                            JSONObject giftObj = rankArray.optJSONObject(i);
                            // 礼物iconUrl
                            String giftIcon = giftObj.optString("gift_static_icon");
                            // 当前礼物对应的榜单数据
                            JSONArray rankData = giftObj.optJSONArray("rank_data");
                            String giftIconId = giftObj.optString("gift_id");
                            if (rankData != null) {
                                for (int j = 0; j < rankData.length(); j++) {
                                    JSONObject thisRankObj = rankData.optJSONObject(j);
                                    String userAccid = thisRankObj.optString("accid");
                                    // 当前主播在该礼物的榜单中 取排名最高的一个
                                    if (TextUtils.equals(accId, userAccid)) {
                                        int rankNum = thisRankObj.optInt("rank");
                                        // The smaller rank wins, and 0 is skipped; 0 is also
                                        // optInt's result for a missing or non-numeric rank. For
                                        // example, ranks 5, 0 and 2 across three gifts leave rank
                                        // 2 with that gift's icon and id. Because the comparison
                                        // is strict, a tie keeps the gift seen first.
                                        if (maxRankNum > rankNum && rankNum > 0) {
                                            maxGiftIcon = giftIcon;
                                            maxIconId = giftIconId;
                                            maxRankNum = rankNum;
                                        }
                                    }
                                }
                            }
                        }
                        // The live info is updated only when the title bar exists; otherwise the
                        // computed result is discarded.
                        if (activity.publishView.topTitleView != null) {
                            activity.publishView.getCurrentLiveInfo().setWeekGiftIcon(maxGiftIcon);
                            activity.publishView.getCurrentLiveInfo().setRankNum(maxRankNum);
                            activity.publishView.getCurrentLiveInfo().setWeekGiftIconId(maxIconId);
                            activity.publishView.topTitleView.updateWeekStar(activity.publishView.getCurrentLiveInfo());
                        }
                    }
                }
                break;
            case "fireRankChange":
            case "everyFireRankChange":
                // Returns from the whole callback, not only this case, when the user is not in a
                // room or the title bar is unavailable.
                if (!ChatRoomState.getInstance().isInRoom() || activity.publishView == null
                        || activity.publishView.topTitleView == null) return;
                if (mSignalInfo != null) {
                    // The whole signal is reserialized and parsed. A null bean means nothing is
                    // shown.
                    LiveHoursRankBean rankData = LiveHoursRankBean.parseJson(mSignalInfo.toString());
                    if (rankData != null) {
                        if ("everyFireRankChange".equals(action)) {
                            // Only the every-fire variant overrides the rank type; fireRankChange
                            // keeps whatever type parseJson produced.
                            rankData.setRankType(3);
                        }
                        activity.publishView.topTitleView.setHoursRank(rankData);
                    }
                }
                break;
        }
    }

    @Override
    public void onRingEnd() {

    }
}
