package com.pelraria.busniess.live.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.callback.LiveListCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the live list of a live type ("0" all, its chat rooms in one row), as the live tabs
 * page it: the cursor is the reply's pageStr and the tag its callBack, both empty for the first
 * page.
 */
public class LiveListRequest {

    public static void requestLiveList(String cursor, String pullType, String tag, String liveType, LiveListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageStr", cursor == null ? "" : cursor);
        params.put("pullType", pullType);
        params.put("callBack", tag == null ? "" : tag);
        params.put("liveType", liveType);
        params.put("inviteCode", XMParams.getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.liveListApi, params, new ListReply(callback, liveType));
    }

    /**
     * The live list host answers code "200" with data.liveList, data.pageStr and data.callBack.
     */
    static final class ListReply implements ResponseListener {
        final LiveListCallback callback;
        final String liveType;

        ListReply(LiveListCallback callback, String liveType) {
            this.callback = callback;
            this.liveType = liveType;
        }

        @Override
        public void onSuccess(String payload) {
            List<LiveInfo> list = new ArrayList<>();
            JSONObject data = null;
            try {
                JSONObject json = new JSONObject(payload);
                if ("200".equals(json.optString("code"))) {
                    data = json.optJSONObject("data");
                    JSONArray array = data.optJSONArray("liveList");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        list.add(LiveJsonParser.parseLiveInfo(array.optJSONObject(i)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            if (callback == null) {
                return;
            }
            if (data == null) {
                callback.onRefresh();
                return;
            }
            if ("0".equals(liveType)) {
                gatherChatRooms(list);
            }
            callback.setCursor(data.optString("pageStr"));
            callback.setTag(data.optString("callBack"));
            callback.onLiveListLoaded(list);
        }

        /**
         * The list of every live type shows its chat rooms in one row (the voice chat hall,
         * ITEM_TYPE_AUDIO_HALL: LiveChatRoomRecommendHolder), where the first of them stood, and
         * under that room's id and type (the pages' "first listed room", event 57, opens it).
         */
        private static void gatherChatRooms(List<LiveInfo> list) {
            List<LiveInfo> chatRooms = new ArrayList<>();
            int at = -1;
            for (int i = 0; i < list.size(); i++) {
                if (LiveTypeUtils.isAudioType(list.get(i).getLiveType())) {
                    at = at < 0 ? i : at;
                    chatRooms.add(list.get(i));
                }
            }
            if (chatRooms.isEmpty()) {
                return;
            }
            list.removeAll(chatRooms);
            LiveInfo hall = new LiveInfo();
            hall.setItemType(LiveInfo.ITEM_TYPE_AUDIO_HALL);
            hall.setLocalData(chatRooms);
            hall.setId(chatRooms.get(0).getId());
            hall.setLiveType(chatRooms.get(0).getLiveType());
            hall.setCover(chatRooms.get(0).getCover());
            list.add(at, hall);
        }
    }
}
