/*
 * Handles call-signal messages for the live play screen; ring start and end do nothing. The type
 * string becomes an event code, then week-star messages pick the live account's best weekly gift
 * rank into the current LiveInfo and redraw the title bar, while fire-rank messages, only in a
 * type-one live, are parsed into a LiveHoursRankBean and shown there, everyFireRankChange being
 * marked as rank type 3. Any other type changes nothing.
 */
package com.pelraria.busniess.live.activity;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信号消息流水分发 -> 解析各类型消息 -> 回调 UI
 *
 * Classification: Signal event stream dispatcher (activity internal listener)
 */
class LiveRankMessageListener implements CallSignalListener {
    final LivePlayActivity activity;

    LiveRankMessageListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRingStart() {
        // no-op
    }

    @Override
    public void onRingEnd() {
        // no-op
    }

    @Override
    public void onSignalReceived(JSONObject params, String type) {
        // Switch on event type: WEEK_STAR_MESSAGE / fireRankChange / everyFireRankChange
        int eventType = -1;
        // Matches by hash and then by equals, since different strings can share a hash; for any
        // other type eventType stays -1 and neither case below runs.
        switch (type.hashCode()) {
            case -347923099:  // WEEK_STAR_MESSAGE
                if (type.equals("WEEK_STAR_MESSAGE")) eventType = 0;
                break;
            case -1575058990:  // fireRankChange
                if (type.equals("fireRankChange")) eventType = 1;
                break;
            case -460671539:  // everyFireRankChange
                if (type.equals("everyFireRankChange")) eventType = 2;
                break;
        }

        switch (eventType) {
            case 0:
                // WEEK_STAR_MESSAGE: find best week gift rank for current user
                if (activity.playView != null && activity.playView.getCurrentLiveInfo() != null) {
                    // info is the live's account id; only rank entries whose accid equals it
                    // count.
                    String info = activity.playView.getCurrentLiveInfo().getAccId();
                    if (params != null) {
                        // Parse rankList → for each result → update currentLiveInfo
                        JSONArray rankList = params.optJSONArray("rankList");
                        if (rankList != null) {
                            String rankPic = "";
                            String giftId = "";
                            // rankNum starts at 1000000000 so any smaller positive match replaces
                            // it; across all gifts the smallest positive rank wins, e.g. rank 5
                            // under gift A and rank 2 under gift B keep gift B's icon and id with
                            // rankNum 2. Ranks of 0 or below are ignored.
                            int rankNum = 1000000000;
                            for (int i = 0; i < rankList.length(); i++) {
                                JSONObject giftInfo = rankList.optJSONObject(i);
                                String giftIcon = giftInfo.optString("gift_static_icon");
                                String id = giftInfo.optString("gift_id");
                                JSONArray rankData = giftInfo.optJSONArray("rank_data");
                                if (rankData != null) {
                                    for (int j = 0; j < rankData.length(); j++) {
                                        JSONObject item = rankData.optJSONObject(j);
                                        String accId = item.optString("accid");
                                        if (TextUtils.equals(info, accId)) {
                                            int rank = item.optInt("rank");
                                            if (rankNum > rank && rank > 0) {
                                                rankPic = giftIcon;
                                                giftId = id;
                                                rankNum = rank;
                                            }
                                        }
                                    }
                                }
                            }
                            // Written even when nothing matched: the icon and id become empty
                            // strings and rankNum stays 1000000000, replacing values from an
                            // earlier message.
                            activity.playView.getCurrentLiveInfo().setWeekGiftIcon(rankPic);
                            activity.playView.getCurrentLiveInfo().setRankNum(rankNum);
                            activity.playView.getCurrentLiveInfo().setWeekGiftIconId(giftId);
                            if (activity.playView.topTitleView != null) {
                                activity.playView.topTitleView.setLiveInfo(activity.playView.getCurrentLiveInfo(), false);
                            }
                        }
                    }
                }
                break;
            case 1:
            case 2:
                // fireRankChange / everyFireRankChange: parse LiveHoursRankBean
                if (ChatRoomState.getInstance().isTypeOneLive()
                        && activity.playView != null
                        && activity.playView.topTitleView != null
                        && params != null) {
                    LiveHoursRankBean bean = LiveHoursRankBean.parseJson(params.toString());
                    if (bean != null) {
                        // fireRankChange keeps the rank type parsed from the JSON;
                        // everyFireRankChange overrides it with 3 before the title bar shows it.
                        if ("everyFireRankChange".equals(type)) {
                            bean.setRankType(3);
                        }
                        activity.playView.topTitleView.setHoursRank(bean);
                    }
                }
                break;
        }
    }
}
