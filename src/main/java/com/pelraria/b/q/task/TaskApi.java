/*
 * Static entry points that each post one request to a UrlConfig endpoint and hand the raw reply to
 * a dedicated ResponseListener, which parses it and forwards the result to the caller's typed
 * callback. getTypeList uses postJsonRequest with the device location; the other four use
 * postParamsNoRetry. parseUserList is the shared helper that TypeListResponseCallback uses to
 * build its user list.
 */
package com.pelraria.b.q.task;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.widget.callback.BooleanResultCallback;
import com.pelraria.widget.callback.FemaleGuideCallback;
import com.pelraria.widget.callback.FinishCallback;
import com.pelraria.widget.callback.ProgressCallback;
import com.pelraria.widget.callback.UserListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskApi {


    /**
     * Sends the longitude and latitude from XMParams; the reply counts as success only when its
     * code is "1".
     */
    public static void getTypeList(UserListCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lng", XMParams.getLng());
        params.put("lat", XMParams.getLat());
        HttpClient.postJsonRequest(UrlConfig.chatsApi, params, new TypeListResponseCallback(listener));
    }


    /**
     * Sends no parameters; the listener hears back only on a code of "0".
     */
    public static void getFinishStatus(FinishCallback listener) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.canImApi, params, new FinishResponseCallback(listener));
    }

    public static void getTipsStatus(BooleanResultCallback listener) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.growthTaskShowApi, params, new TipsResponseCallback(listener));
    }

    public static void getTaskList(FemaleGuideCallback listener) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.femaleFullInfoGuideApi, params, new TaskListResponseCallback(listener));
    }


    /**
     * The task type goes out under the key "tid".
     */
    public static void receiveTaskReward(String taskType, ProgressCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", taskType);
        HttpClient.postParamsNoRetry(UrlConfig.taskRewardApi, params, new RewardResponseCallback(listener));
    }

    /**
     * Builds one UserInfoEntity per array index, with absent keys becoming "". A null array, or an
     * element that is not an object, throws a NullPointerException and abandons the whole parse,
     * which the caller's catch absorbs.
     */
    static List<UserInfoEntity> parseUserList(JSONArray listJson) {
        List<UserInfoEntity> list = new ArrayList<>();
        for (int i = 0; i < listJson.length(); i++) {
            UserInfoEntity user = new UserInfoEntity();
            list.add(user);
            JSONObject userJson = listJson.optJSONObject(i);
            user.setAccid(userJson.optString("accid"));
            user.setHeadImg(userJson.optString("headImg"));
            user.setNickName(userJson.optString("nickName"));
            user.setInvitecode(userJson.optString("invitecode"));
            user.setPlace(userJson.optString("place"));
            user.setAge(userJson.optString("age"));
            user.setHeight(userJson.optString("height"));
            user.setJob(userJson.optString("job"));
            user.setRespattr(userJson.optString("respattr"));
        }
        return list;
    }
}
