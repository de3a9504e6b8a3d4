/*
 * Static entry points for the room task endpoints. Each method builds a string map of request
 * fields, posts it without retry through HttpClient, and hands the response to a package-local
 * callback. That callback parses the response and reports the outcome to the caller's
 * RequestCallback.
 */
package com.pelraria.live.task.net;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;
import com.pelraria.busniess.live.task.bean.RoomTaskBean;

import java.util.HashMap;
import java.util.Map;

public class RoomTaskApi {
    public static void fetchRoomTask(String roomId, String liveId, String subType, RequestCallback<RoomTaskBean> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("sub_type", subType);
        // fresh_type is read from the account manager at call time; three of the four requests
        // send it, but claimTaskReward does not.
        params.put("fresh_type", AccountManager.getInstance(AppGlobals.getContext()).getFresh());
        HttpClient.postParamsNoRetry(UrlConfig.getTaskApi, params, new RoomTaskCallback(requestCallback));
    }

    public static void fetchTaskStatus(String roomId, String liveId, String subType, String taskId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("sub_type", subType);
        params.put("task_id", taskId);
        params.put("fresh_type", AccountManager.getInstance(AppGlobals.getContext()).getFresh());
        // The callback delivers only the data.status string, not the whole response.
        HttpClient.postParamsNoRetry(UrlConfig.completeTaskApi, params, new TaskStatusCallback(callback));
    }

    /**
     * Unlike fetchRoomTask, this also passes the params map to RoomRewardCallback, so a failure
     * report can include what was sent.
     */
    public static void fetchRewardPacket(String roomId, String liveId, String subType, String taskId, String token, RequestCallback<RoomRewardBean> callback) {
        Map params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("sub_type", subType);
        params.put("fresh_type", AccountManager.getInstance(AppGlobals.getContext()).getFresh());
        params.put("task_id", taskId);
        params.put("token", token);
        HttpClient.postParamsNoRetry(UrlConfig.taskRewardGetApi2, params, new RoomRewardCallback(callback, params));
    }

    /**
     * Sends neither sub_type nor fresh_type. The success value the caller receives is fixed by
     * TaskCompleteCallback rather than read from the response.
     */
    public static void claimTaskReward(String roomId, String liveId, String taskId, String token, RequestCallback<Integer> callback) {
        Map params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("task_id", taskId);
        params.put("token", token);
        HttpClient.postParamsNoRetry(UrlConfig.taskRewardGetApi, params, new TaskCompleteCallback(callback, params));
    }
}
