/*
 * This callback parses the hour-rank response for HoursDayRankView into a LiveHoursRankBean and
 * passes it to showRank. It reads data.fireRank for the rank type and value, hourRank for the
 * countdown, and each entry of hourRank.list. A response whose code is not "0" shows nothing, and
 * parse errors are printed and dropped.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HoursRankResponseCallback implements ResponseListener {
    final HoursDayRankView  rankView;

    HoursRankResponseCallback(HoursDayRankView view) {
        this.rankView = view;
    }

    @Override
    public void onSuccess(String string) {
        // The flag is cleared before any early return, so it resets even for an empty or rejected
        // response.
        this.rankView.requested = false;
        if (TextUtils.isEmpty(string)) return;
        try {
            JSONObject response = new JSONObject(string);
            if (!"0".equals(response.optString("code"))) return;
            // If the data object is missing, the chained call lands in the catch block below and
            // showRank is not called.
            JSONObject fireRank = response.optJSONObject("data").optJSONObject("fireRank");
            LiveHoursRankBean liveHoursRankBean = new LiveHoursRankBean();
            if (fireRank != null) {
                liveHoursRankBean.setRankType(fireRank.optInt("rankType"));
                liveHoursRankBean.setRankValue(fireRank.optString("rankValue"));
                JSONObject hourRank = fireRank.optJSONObject("hourRank");
                if (hourRank != null) {
                    // countdownTime is divided by 1000 and truncated, so 125999 becomes 125.
                    liveHoursRankBean.setCountdownTime((int) (hourRank.optLong("countdownTime") / 1000L));
                    JSONArray rankArray = hourRank.optJSONArray("list");
                    if (rankArray != null) {
                        List<LiveHoursRankBean.Rank> ranks = new ArrayList<>();
                        for (int n = 0; n < rankArray.length(); n++) {
                            // Rank is an inner class, so each entry is created through this bean
                            // instance.
                            LiveHoursRankBean.Rank rank = liveHoursRankBean.new Rank();
                            rank.setName(rankArray.getJSONObject(n).optString("name"));
                            rank.setUrl(rankArray.getJSONObject(n).optString("url"));
                            rank.setStatus(rankArray.getJSONObject(n).optString("status"));
                            rank.setLiveId(rankArray.getJSONObject(n).optString("liveId"));
                            rank.setLiveType(rankArray.getJSONObject(n).optString("liveType"));
                            rank.setSortNo(rankArray.getJSONObject(n).optInt("sortNo"));
                            ranks.add(rank);
                        }
                        if (ranks.size() > 0) {
                            // A non-empty list replaces the rankType read above with 3. An empty
                            // list keeps that rankType but is still stored as the list.
                            liveHoursRankBean.setRankType(3);
                        }
                        liveHoursRankBean.setList(ranks);
                    }
                }
            }
            // When fireRank is absent, showRank still receives a bean with default fields.
            this.rankView.showRank(liveHoursRankBean);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
