/*
 * Builds and posts room status log records to intoVoiceRoomLogApi. Static setters store the
 * channel type, room label and last report time, and every report reads them. reportStatus also
 * reads ChatRoomState for the live type, room id overrides and PK state, and
 * MainActivity.currentTab for the labels. Each report computes its duration from the previous one
 * and then resets the stamp, so call order decides every duration.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class LiveStatReporter {

    public static void setLastReportTime(long lastReportTime) {
        LiveStatReporter.lastReportTime = lastReportTime;
    }

    /**
     * 0 means no earlier report, which makes the next duration "0"; setLastReportTime(0) starts a
     * fresh sequence for all callers.
     */
    public static long lastReportTime = 0;

    public static void setChannelType(String channelType) {
        LiveStatReporter.channelType = channelType;
    }

    private static String channelType;


    /**
     * Same as reportStatus with an empty "victimaccid".
     */
    public static void reportEnter(String roomId, String status, int categoryRank, String inFamily, String keyHash) {
        reportStatus(roomId, status, categoryRank, inFamily, "", keyHash);
    }


    /**
     * Sends nothing and leaves lastReportTime untouched when there is no current LiveInfo.
     * Type-four and type-six rooms replace roomId and set inFamily to the literal string "null".
     * Open types take inFamily from isInFamily2, and any other type keeps the caller's values.
     */
    public static void reportStatus(String roomId, String status, int categoryRank, String inFamily, String normalizedModel, String keyHash) {

        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (null == liveInfo) return;

        String liveType = liveInfo.getLiveType();
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            roomId = ChatRoomState.getInstance().getLiveId();
            inFamily = "null";
        } else if (ChatRoomState.getInstance().isTypeSixLive()) {
            roomId = ChatRoomState.getInstance().getRoomId2();
            inFamily = "null";
        } else {
            if (LiveTypeUtils.isOpenType(liveType)) {
                if (ChatRoomState.getInstance().isInFamily2()) {
                    inFamily = "1";
                } else {
                    inFamily = "0";
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("livetype", liveType);
        params.put("roomid", roomId);
        params.put("status", status);
        // without a seat type, the position is derived from the status and the room owner
        if (-1 == categoryRank) {
            if (TextUtils.equals("1", status)) {
                params.put("wheatposition", "");
            } else if (TextUtils.equals("2", status)) {
                params.put("wheatposition", "");
            } else {
                // Example: categoryRank -1 with status "3" gives position "1" for the room owner
                // and "2" for anyone else.
                if (ChatRoomState.getInstance().isOwnRoom()) {
                    params.put("wheatposition", "1");
                } else {
                    params.put("wheatposition", "2");
                }
            }


        } else {
            params.put("wheatposition", String.valueOf(categoryRank));
        }
        params.put("isfamilymember", inFamily);
        params.put("victimaccid", normalizedModel);
        // Example: a previous report at time T and this one at T+1500 ms gives duration "1500".
        if (0 == lastReportTime) {
            params.put("duration", "0");
        } else {
            params.put("duration", System.currentTimeMillis() - lastReportTime + "");
        }
        // The stamp is reset before posting, whatever the request's outcome.
        lastReportTime = System.currentTimeMillis();
        // startbatch prefers the family group id and falls back to the live id when that is empty.
        params.put("startbatch", !TextUtils.isEmpty(liveInfo.getFamilyGroupId()) ? liveInfo.getFamilyGroupId() : liveInfo.getId());
        boolean firstRoom = TextUtils.equals(MainActivity.currentTab, "_Live");
        boolean family = TextUtils.equals(MainActivity.currentTab, "_FAMILY");
        // Labels and channel type are filled only on the two tabs; elsewhere all three are empty
        // strings.
        if (firstRoom || family) {
            params.put("roomonelabel", firstRoom ? "派对" : "家族");
            params.put("roomtwolabel", roomLabel);
            params.put("channelType", channelType);
        } else {
            params.put("roomonelabel", "");
            params.put("roomtwolabel", "");
            params.put("channelType", "");
        }
        params.put("entersource", keyHash);

        // An active PK forces roommode "4"; otherwise a blank subLiveType becomes "0".
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isActive()) {
            params.put("roommode", "4");
        } else {
            String subLiveType = liveInfo.getSubLiveType();
            if (StringUtils2.isBlank(subLiveType)) {
                params.put("roommode", "0");
            } else {
                params.put("roommode", subLiveType);
            }
        }
        HttpClient.postJsonRequest(UrlConfig.intoVoiceRoomLogApi, params, new EmptyResponseCallbackC());
    }

    public static void setRoomLabel(String roomLabel) {
        LiveStatReporter.roomLabel = roomLabel;
    }

    private static String roomLabel;
}
