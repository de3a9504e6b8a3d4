/*
 * Reduces a room-status reply to one int for the callback, using 302 as the fallback for any
 * unexpected reply. A 302 sent by the server is also recorded in RelationCache.sendCounts under
 * the group id.
 */
package com.pelraria.chat.message;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RoomStatusCallback implements ResponseListener{
    final CompleteCallback<Integer> callback;
    final String str_groupId;

    RoomStatusCallback(CompleteCallback<Integer> completeCallback, String groupId) {
        callback = completeCallback;
        str_groupId = groupId;
    }

    @Override
    public void onSuccess(String json) {
        // With no callback the reply is not parsed at all, so no 302 is cached.
        if (callback == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject(json);
            JSONObject data;
            int status;
            // Success here is code 1, not 200. For example, {"code":1,"data":{"res":200}} reports
            // 200 and caches nothing, and {"code":0} reports 302 without caching it.
            if (response.optInt("code") == 1 && (data = response.optJSONObject("data")) != null && data.has("res")) {
                status = data.optInt("res");
                if (status == 302) {
                    RelationCache.sendCounts.put(str_groupId, status);
                }
            } else {
                status = 302;
            }
            callback.onComplete(status);
        } catch (Exception e) {
            callback.onComplete(302);
            e.printStackTrace();
        }
    }

}
