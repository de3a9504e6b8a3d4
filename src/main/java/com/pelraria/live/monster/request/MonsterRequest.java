/*
 * Requests the room monster widget info for one channel: a single form field, targetId, carries
 * the channel id, and MonsterResponseCallback parses the reply before the caller's callback sees
 * it.
 */
package com.pelraria.live.monster.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.monster.bean.RoomMonsterBean;

import java.util.HashMap;
import java.util.Map;

public class MonsterRequest {

    public static void loadMonster(String channelId, RequestCallback<RoomMonsterBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("targetId", channelId);
        HttpClient.postParamsNoRetry(UrlConfig.halloweenWidgetInfoApi, map, new MonsterResponseCallback(callback));
    }
}
