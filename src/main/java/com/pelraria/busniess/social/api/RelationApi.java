/*
 * Static wrappers that build parameter maps for relation and profile-related endpoints and post
 * them through HttpClient, pairing each call with its own response listener. Some calls use
 * postParamsNoRetry and others postJsonRequest. parseGuardian and parseHousekeeper map a single
 * JSON object that is already parsed to a bean.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.mine.service.callback.AuctionRelationCallback;
import com.pelraria.mine.service.callback.EmptyCallback;
import com.pelraria.mine.service.callback.GiftWallCallback;
import com.pelraria.mine.service.callback.GuardianCallback;
import com.pelraria.mine.service.callback.HousekeeperCallback;
import com.pelraria.mine.service.callback.OrderResultCallback;
import com.pelraria.mine.service.callback.UserSkillCallback;
import com.pelraria.busniess.mine.bean.MyHousekeeperBean;
import com.pelraria.busniess.mine.bean.PupilRelationInfo;
import com.pelraria.busniess.mine.view.guardian.GuardianBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 社交关系与相关信息的后台接口封装。
 */
public class RelationApi {

    public static void fetchRelationTypes(final CompleteCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "get");
        // Sends type "get" and wraps the CompleteCallback in a StringResultCallback.
        HttpClient.postParamsNoRetry(UrlConfig.activeCenterStatusApi, params, new StringResultCallback(callback));
    }

    public static void fetchHousekeeperInfo(final HousekeeperCallback callback) {
        // No parameters are added here.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.backgroundLivePostApi, params, new HousekeeperCallbackX(callback));
    }

    /**
     * The invite code sent is the user's own, and the response is ignored.
     */
    public static void inviteHousekeeper(String houseCode) {
        Map<String, String> params = new HashMap<>();
        params.put("invitecode", XMParams.getInviteCode());
        params.put("houseInvitecode", houseCode);
        HttpClient.postJsonRequest(UrlConfig.deleteVideoApi, params, new IgnoreResultCallback());
    }

    public static void fetchPupilRelation(String accid, final RequestCallback<PupilRelationInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_accid", accid);
        // The accid is sent as user_accid, and PupilRelationCallback builds the PupilRelationInfo
        // from the reply.
        HttpClient.postParamsNoRetry(UrlConfig.masterBriefInfoApi, params, new PupilRelationCallback(callback));
    }

    public static void fetchRelationTop(String accid, final AuctionRelationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("target_accid", accid);
        // The target's accid goes out as target_accid. AuctionRelationTopCallback then reports the
        // ranking list and count, or onFailure.
        HttpClient.postParamsNoRetry(UrlConfig.relationBriefInfoApi, params, new AuctionRelationTopCallback(callback));
    }

    public static void queryGuardianRelation(String targetAccid, final UserSkillCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("otherAccid", targetAccid);
        HttpClient.postJsonRequest(UrlConfig.skillQueryApi, params, new UserSkillCallbackX(callback));
    }

    public static void fetchGifts(String targetAccid, final GiftWallCallback callback) {
        Map<String, String> params = new HashMap<>();
        // to_accid selects whose gift wall is fetched.
        params.put("to_accid", targetAccid);
        HttpClient.postParamsNoRetry(UrlConfig.giftWallApi, params, new GiftWallCallbackX(callback));
    }

    public static void fetchFriendRelation(String targetAccid, final GuardianCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("toAccid", targetAccid);
        HttpClient.postJsonRequest(UrlConfig.guardianApi, params, new GuardianCallback2(callback));
    }

    public static void bindHousekeeper(String activeCode, String houseCode, final EmptyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Unlike inviteHousekeeper, both codes here are supplied by the caller.
        params.put("invitecode", activeCode);
        params.put("houseInvitecode", houseCode);
        HttpClient.postJsonRequest(UrlConfig.taskStatusApi, params, new NoopCallback());
    }

    /**
     * All five values are sent as strings under the server's field names; for example, count
     * becomes skillNum and notes becomes remark.
     */
    public static void submitSkillOrder(String accid, String skillId, String count, String notes, String scene, final OrderResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("takerAccid", accid);
        params.put("skillid", skillId);
        params.put("skillNum", count);
        params.put("remark", notes);
        params.put("orderscene", scene);
        HttpClient.postJsonRequest(UrlConfig.createOrderApi, params, new OrderResultCallback2(callback));
    }

    /**
     * The JSON object must be non-null. Missing fields become empty strings through optString.
     */
    public static GuardianBean parseGuardian(JSONObject json) {
        GuardianBean bean = new GuardianBean();
        bean.setNickName(json.optString("nickName"));
        bean.setHeadImg(json.optString("headImg"));
        bean.setIntimacy(json.optString("intimacy"));
        bean.setLevel(json.optString("level"));
        bean.setAccid(json.optString("accid"));
        return bean;
    }

    /**
     * Like parseGuardian, this expects a non-null object and turns missing fields into empty
     * strings.
     */
    public static MyHousekeeperBean parseHousekeeper(JSONObject json) {
        MyHousekeeperBean bean = new MyHousekeeperBean();
        bean.setHouseNickName(json.optString("houseNickName"));
        bean.setHouseAccid(json.optString("houseAccid"));
        bean.setHouseInvitecode(json.optString("houseInvitecode"));
        return bean;
    }
}
