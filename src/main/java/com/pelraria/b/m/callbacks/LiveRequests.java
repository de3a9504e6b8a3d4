/*
 * Static request helpers for live-room management. Each one builds a string map of its arguments,
 * posts it to a UrlConfig endpoint through HttpClient, and wraps the caller's callback in an
 * adapter class from this package, which reads the reply. Most use postJsonRequest with camelCase
 * keys; fetchGroupAdmin, banAccount and setGroupAdmin use postParamsNoRetry with snake_case keys.
 * parseUserInfo is a separate helper that turns JSON into a bean.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.live.callback.ForbidCallback;
import com.pelraria.live.callback.ForbiddenListCallback;
import com.pelraria.live.callback.InviteCallback;
import com.pelraria.live.callback.KickResultCallback;
import com.pelraria.live.callback.LiveCodeCallback;
import com.pelraria.live.callback.LiveIdCallback;
import com.pelraria.live.callback.LiveIdResultCallback;
import com.pelraria.live.callback.LiveUserListCallback;
import com.pelraria.live.callback.MuteResultCallbackBase;
import com.pelraria.live.callback.RoomCallback;
import com.pelraria.live.callback.SuccessToastCallbackBase;
import com.pelraria.live.callback.TargetLiveCallback;
import com.pelraria.live.callback.UpperWheatCallbackBase;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveRequests {
    /**
     * Copies the listed user fields into a new LiveUserInfoBean with optString and optInt, so an
     * absent field becomes "" or 0 instead of an error. A headFrame object, if present, becomes a
     * HeadFrameListBean with pic and expireTime; otherwise setHeadFrame is not called. A null json
     * throws NullPointerException.
     */
    public static LiveUserInfoBean parseUserInfo(JSONObject json) {
        LiveUserInfoBean liveUserInfoBean = new LiveUserInfoBean();
        liveUserInfoBean.setAccid(json.optString("accid"));
        liveUserInfoBean.setAge(json.optInt("age"));
        liveUserInfoBean.setHeadImg(json.optString("headImg"));
        liveUserInfoBean.setInviteCode(json.optString("inviteCode"));
        liveUserInfoBean.setNickName(json.optString("nickName"));
        liveUserInfoBean.setSex(json.optString("sex"));
        liveUserInfoBean.setUserLevel(json.optString("userLevel"));
        liveUserInfoBean.setCostGold(json.optString("costGold"));
        liveUserInfoBean.setPeerlevel(json.optString("peerlevel"));
        JSONObject headFrame = json.optJSONObject("headFrame");
        if (headFrame != null) {
            HeadFrameListBean headFrameListBean = new HeadFrameListBean();
            headFrameListBean.setPic(headFrame.optString("pic"));
            headFrameListBean.setExpireTime(headFrame.optString("expireTime"));
            liveUserInfoBean.setHeadFrame(headFrameListBean);
        }
        return liveUserInfoBean;
    }

    /**
     * Sends archorAccid to stopPkApi; CodeOnlyCallback receives the LiveIdCallback and reads the
     * reply.
     */
    public static void stopPk(String archorAccid, LiveIdCallback liveIdCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("archorAccid", archorAccid);
        HttpClient.postJsonRequest(UrlConfig.stopPkApi, hashMap, new CodeOnlyCallback(liveIdCallback));
    }

    /**
     * Posts room_id to getGroupAdminApi with postParamsNoRetry; CodeDataCallback3 carries the
     * reply to the RoomCallback.
     */
    public static void fetchGroupAdmin(String roomId, RoomCallback roomCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", roomId);
        HttpClient.postParamsNoRetry(UrlConfig.getGroupAdminApi, hashMap, new CodeDataCallback3(roomCallback));
    }

    /**
     * The package's own LiveUserListCallback class is written out in full because the imported
     * interface of the same name shadows it here; the wrapper takes the interface instance.
     */
    public static void fetchHalloweenWidget(String groupId, LiveUserListCallback liveUserListCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.halloweenWidgetInfoApi, hashMap, new com.pelraria.b.m.callbacks.LiveUserListCallback(liveUserListCallback));
    }

    /**
     * Posts liveId to forceEndLiveApi; LiveIdResultCallbackImpl turns the reply into its code
     * string, or "-1" if it is not JSON.
     */
    public static void forceEndLive(String liveId, LiveIdResultCallback liveIdResultCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.forceEndLiveApi, hashMap, new LiveIdResultCallbackImpl(liveIdResultCallback));
    }

    /**
     * Posts targetAccid and liveId to listPriorityApi; StringResultCallback receives the reply and
     * the TargetLiveCallback.
     */
    public static void fetchPriorityList(String targetAccid, String liveId, TargetLiveCallback targetLiveCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("targetAccid", targetAccid);
        hashMap.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.listPriorityApi, hashMap, new StringResultCallback(targetLiveCallback));
    }

    /**
     * Posts forbiddenAccid and liveType to forbidLiveApi; PkCodeCallback carries the reply to the
     * ForbidCallback.
     */
    public static void forbidLive(String forbiddenAccid, String liveType, ForbidCallback forbidCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("forbiddenAccid", forbiddenAccid);
        hashMap.put("liveType", liveType);
        HttpClient.postJsonRequest(UrlConfig.forbidLiveApi, hashMap, new PkCodeCallback(forbidCallback));
    }

    /**
     * The KickResultCallback receives the reply's code through KickResultCallbackImpl, even though
     * its parameter is named msg.
     */
    public static void kickUser(String liveId, String kickAccid, KickResultCallback kickResultCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("liveId", liveId);
        hashMap.put("kickAccid", kickAccid);
        HttpClient.postJsonRequest(UrlConfig.kickUserApi, hashMap, new KickResultCallbackImpl(kickResultCallback));
    }

    /**
     * Uses the same map shape and BooleanCallback as setUserPower but posts to userIsFreshApi;
     * type is sent as given, without checks.
     */
    public static void checkUserFresh(String targetAccid, String liveId, String type, CompleteCallback<Boolean> completeCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("targetAccid", targetAccid);
        hashMap.put("liveId", liveId);
        hashMap.put("type", type);
        HttpClient.postJsonRequest(UrlConfig.userIsFreshApi, hashMap, new BooleanCallback(completeCallback));
    }

    /**
     * Bars a user from the room ("1": put out and kept out) or lifts the bar ("2").
     */
    public static void setUserPower(String targetAccid, String liveId, String type, CompleteCallback<Boolean> completeCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("targetAccid", targetAccid);
        hashMap.put("liveId", liveId);
        hashMap.put("type", type);
        // BooleanCallback, the same wrapper checkUserFresh uses, reports to a CompleteCallback
        // typed on Boolean.
        HttpClient.postJsonRequest(UrlConfig.blackLiveUserApi, hashMap, new BooleanCallback(completeCallback));
    }

    /**
     * The users the room bars, by the id its manage dialog passes (the room's group id).
     */
    public static void loadBlackList(String anchorId, LiveUserListCallback liveUserListCallback) {
        Map<String, String> hashMap = new HashMap<>();
        // The key stays groupId, the same key fetchHalloweenWidget sends.
        hashMap.put("groupId", anchorId);
        HttpClient.postJsonRequest(UrlConfig.listBlackLiveUserApi, hashMap, new com.pelraria.b.m.callbacks.LiveUserListCallback(liveUserListCallback));
    }

    /**
     * Sends the same three keys as forbidUser, without forbbidenType, to cancelForbiddenUserApi;
     * CodeResultCallback2 carries the reply to the MuteResultCallbackBase.
     */
    public static void cancelForbiddenUser(String archorAccid, String forbiddenAccid, String liveType, MuteResultCallbackBase muteCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("archorAccid", archorAccid);
        hashMap.put("forbiddenAccid", forbiddenAccid);
        hashMap.put("liveType", liveType);
        HttpClient.postJsonRequest(UrlConfig.cancelForbiddenUserApi, hashMap, new CodeResultCallback2(muteCallback));
    }

    /**
     * pageStr goes out as given, so the caller supplies whatever paging value the endpoint
     * expects; CodeDataCallback2 hands the reply to the ForbiddenListCallback, whose onResult
     * takes msg first and code second.
     */
    public static void listForbiddenUser(String archorAccid, String pageStr, String liveType, ForbiddenListCallback forbiddenListCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("archorAccid", archorAccid);
        hashMap.put("pageStr", pageStr);
        hashMap.put("liveType", liveType);
        HttpClient.postJsonRequest(UrlConfig.listForbiddenUserApi, hashMap, new CodeDataCallback2(forbiddenListCallback));
    }

    /**
     * Posts liveId, targetAccid and type to whitelistApi; MsgOrFailCallback reports to the
     * UpperWheatCallbackBase.
     */
    public static void fetchWhitelist(String liveId, String targetAccid, String type, UpperWheatCallbackBase upperWheatCallbackBase) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("liveId", liveId);
        hashMap.put("targetAccid", targetAccid);
        hashMap.put("type", type);
        HttpClient.postJsonRequest(UrlConfig.whitelistApi, hashMap, new MsgOrFailCallback(upperWheatCallbackBase));
    }

    /**
     * Posts timeType with liveId and targetAccid to allowUpMikeApi; PkMessageCallback reports to
     * the SuccessToastCallbackBase.
     */
    public static void allowUpMike(String liveId, String targetAccid, String timeType, SuccessToastCallbackBase successToastCallbackBase) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("liveId", liveId);
        hashMap.put("targetAccid", targetAccid);
        hashMap.put("timeType", timeType);
        HttpClient.postJsonRequest(UrlConfig.allowUpMikeApi, hashMap, new PkMessageCallback(successToastCallbackBase));
    }

    /**
     * The key forbbidenType is sent exactly as spelled, so changing its spelling changes the
     * request the server receives.
     */
    public static void forbidUser(String archorAccid, String forbiddenAccid, String liveType, String forbbidenType, LiveIdCallback liveIdCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("archorAccid", archorAccid);
        hashMap.put("forbiddenAccid", forbiddenAccid);
        hashMap.put("liveType", liveType);
        hashMap.put("forbbidenType", forbbidenType);
        HttpClient.postJsonRequest(UrlConfig.forbiddenUserApi, hashMap, new CodeNotifyCallback(liveIdCallback));
    }

    /**
     * isLock is sent under islock and invitedId under to_invited_id; the post goes through
     * postParamsNoRetry, and LiveCodeCallbackImpl gives the LiveCodeCallback the code or "-1".
     */
    public static void banAccount(String isLock, String invitedId, String roomId, String roomIdBatch, String inviteCode, String anchorId, final LiveCodeCallback liveCodeCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("islock", isLock);
        hashMap.put("to_invited_id", invitedId);
        hashMap.put("room_id", roomId);
        hashMap.put("room_id_batch", roomIdBatch);
        hashMap.put("handle_invite_code", inviteCode);
        hashMap.put("anchor_id", anchorId);
        HttpClient.postParamsNoRetry(UrlConfig.banAccountApi, hashMap, new LiveCodeCallbackImpl(liveCodeCallback));
    }

    /**
     * Shares room_id, room_id_batch, handle_invite_code and anchor_id with banAccount, but sends
     * invited_id (without the to_ prefix) and role; CodeMessageCallback2 reports to the
     * InviteCallback.
     */
    public static void setGroupAdmin(String roomId, String invitedId, String role, String roomIdBatch, String inviteCode, String anchorId, InviteCallback inviteCallback) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", roomId);
        hashMap.put("invited_id", invitedId);
        hashMap.put("role", role);
        hashMap.put("room_id_batch", roomIdBatch);
        hashMap.put("handle_invite_code", inviteCode);
        hashMap.put("anchor_id", anchorId);
        HttpClient.postParamsNoRetry(UrlConfig.setGroupAdminApi, hashMap, new CodeMessageCallback2(inviteCallback));
    }
}
