/*
 * Sends watch and broadcast log records to the server, and the no-op listeners ignore the replies.
 * The static source and count fields are shared across the process. setSource records the current
 * source and resets count, and reportLiveEnter reads source to fill the room label fields.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.HashMap;
import java.util.Map;

public class LiveStatsReporter {
    public static int source;
    public static int count;

    public static void incrementCount() {
        count++;
    }

    public static void setSource(int currentSource) {
        source = currentSource;
        count = 0;
    }

    public static void reportLiveEnter(LiveInfo liveInfo, String entersource, String usrstatus, String watchtime, String leavereason) {
        Map<String, String> map = new HashMap<>();
        map.put("broadaccid", liveInfo.getAccId());
        map.put("roomid", liveInfo.getRoomId());
        map.put("startbatch", liveInfo.getId());
        String roomonelabel = "";
        String roomtwolabel = "1";
        // source picks the labels: 1 gives ("1","1"), 2 gives ("2","3"), 3 gives ("2","4"), and
        // any other value gives two empty labels.
        if (source == 1) {
            roomonelabel = "1";
        } else if (source == 2) {
            roomonelabel = "2";
            roomtwolabel = "3";
        } else if (source != 3) {
            if (source == 6) {
                entersource = "5";
            } else if (source == 5) {
                entersource = "6";
            }
            roomtwolabel = "";
        } else {
            roomonelabel = "2";
            roomtwolabel = "4";
        }
        map.put("roomonelabel", roomonelabel);
        map.put("roomtwolabel", roomtwolabel);
        map.put("entersource", entersource);
        map.put("userstatus", usrstatus);
        map.put("watchtime", watchtime);
        map.put("leavereason", leavereason);
        // peerlevel comes from the current account through AccountManager, not from the arguments.
        map.put("peerlevel", AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel());
        map.put("livetype", liveInfo.getLiveType());
        HttpClient.postJsonRequest(UrlConfig.watchBroadLogApi, map, new NoOpListCallback());
    }

    /**
     * Each argument goes into the map unchanged under its own key; no source-based remapping
     * applies here.
     */
    public static void reportLiveStatus(String roomId, String startBatch, String livetitle, String status, String livesucceed, String downreason, String charmlevel, String livetype) {
        Map<String, String> map = new HashMap();
        map.put("startbatch", startBatch);
        map.put("roomid", roomId);
        map.put("livetitle", livetitle);
        map.put("status", status);
        map.put("livesucceed", livesucceed);
        map.put("downreason", downreason);
        map.put("charmlevel", charmlevel);
        map.put("livetype", livetype);
        HttpClient.postJsonRequest(UrlConfig.startBroadLogApi, map, new NoOpStatCallback());
    }
}
