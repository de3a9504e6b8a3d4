/*
 * Static entry points for the game feature's server calls: each one builds a parameter map, posts
 * it to a single UrlConfig endpoint and hands the reply to a dedicated ResponseListener that
 * parses it and notifies the caller. The methods share the names a, b and c and differ only in
 * their parameter lists, so the argument types chosen decide which endpoint is hit. Every call
 * except the match list uses postParamsNoRetry; the match list is sent with postJsonRequest.
 */
package com.pelraria.game.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.bean.TrueWordBean;
import com.pelraria.busniess.im.game.model.GameFlowerInfo;
import com.pelraria.busniess.im.game.model.GameFlowerReward;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameApi {

    /**
     * 获取真心话大冒险问题集合
     */
    public static void a(final RequestCallback<List<TrueWordBean>> callback) {
        // The question list needs no parameters, so an empty map is posted.
        HashMap<String, String> param = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.truthOrDareApi, param, new TrueWordListListener(callback));
    }

    /**
     * 获取花花奖励说明
     */
    public static void a(final CompleteCallback<List<GameFlowerReward>> callback) {
        HashMap<String, String> param = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.flowerRewardDescApi, param, new FlowerRewardListener(callback));
    }

    /**
     * 获取花花情侣信息
     * @param opposite             需要查询的目标用户账号id
     */
    public static void a(String opposite, final CompleteCallback<JSONObject> callback) {
        Map<String, String> param = new HashMap<>();
        // opposite is stored as given; a null value goes into the HashMap unchanged.
        param.put("opposite", opposite);
        HttpClient.postParamsNoRetry(UrlConfig.coupleInfoApi, param, new CpDetailListener(callback));
    }

    /**
     * 申请情侣关系接口api
     * @param opposite    申请绑定情侣的用户id
     * @param entranceId      入口来源
     */
    public static void a(String opposite, int entranceId, final CompleteCallback<Boolean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("opposite", opposite);
        // entranceId is sent as its decimal string, so 3 becomes "3".
        param.put("entrance_id", String.valueOf(entranceId));
        HttpClient.postParamsNoRetry(UrlConfig.personalCardApi, param, new ApplyCpListener(callback));
    }
    /**
     * 取消情侣关系接口api
     * @param opposite  取消绑定情侣的用户id
     * @param entranceId            入口来源
     */
    public static void b(String opposite, int entranceId, final CompleteCallback<Boolean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("opposite", opposite);
        param.put("entrance_id", String.valueOf(entranceId));
        // Takes the same two parameters as the application call above and differs from it only in
        // endpoint and reply listener.
        HttpClient.postParamsNoRetry(UrlConfig.coupleRejectApi, param, new CancelCpListener(callback));
    }

    /**
     * 查看情侣状态
     * @param opposite     对方的id
     * @param entranceId  入口来源
     */
    public static void c(String opposite, int entranceId, final CompleteCallback<Boolean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("opposite", opposite);
        param.put("entrance_id", String.valueOf(entranceId));
        // The caller hears false rather than silence when the status reply fails, because
        // CpStatusListener reports its result even after an error.
        HttpClient.postParamsNoRetry(UrlConfig.coupleInviteApi, param, new CpStatusListener(callback));
    }

    /**
     * 获取花花相关信息
     */
    public static void b(String partner, final CompleteCallback<GameFlowerInfo> callback) {
        Map<String, String> param = new HashMap<>();
        // The partner id is sent under the key "partner", not "opposite" as in the couple calls.
        param.put("partner", partner);
        HttpClient.postParamsNoRetry(UrlConfig.pushBindApi, param, new FlowerInfoListener(callback));
    }

    /**
     * 送花接口
     * @param from  发送人accid
     * @param type  送花类型
     * @param message  留言
     * @param hidden  隐身送花
     */
    public static void a(String from, int type, String message, String hidden, final CompleteCallback<GameFlowerInfo> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("from", from);
        // The recipient field is filled from XMParams.getAccountId(), not from a caller argument.
        param.put("to", XMParams.getAccountId());
        param.put("message", message);
        param.put("type", String.valueOf(type));
        param.put("hidden", hidden);
        HttpClient.postParamsNoRetry(UrlConfig.flowerImApi, param, new FlowerSendListener());
    }

    /**
     * 获取缘分牵线匹配数据
     */
    public static void a(int page, String callback, final CpUserListCallback monitor) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNo", String.valueOf(page));
        // Page size is fixed at 20 for every request; only pageNo changes between calls.
        param.put("pageSize", String.valueOf(20));
        // The callback string is sent to the server as a request field; the key the monitor later
        // receives is read back from the reply's data.callback.
        param.put("callback", callback);
        // Unlike the other calls this one is posted as JSON, and its listener treats code "1", not
        // "0", as success.
        HttpClient.postJsonRequest(UrlConfig.cpListApi, param, new CpUserListListener(monitor));
    }
}
