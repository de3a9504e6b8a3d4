/*
 * Builds a parameter map for each family or group request and posts it through HttpClient, pairing
 * each request with a response handler object that parses the reply and, in most cases, reports to
 * the caller's callback. Most methods use postJsonRequest. requestFamilyAuth, requestGroupStatus,
 * requestGroupTransfer and requestGroupStage use postParamsNoRetry instead. The package-private
 * parse methods turn reply JSON into beans for the handlers in this package; FamilyMemberHandler
 * and FamilyMembersCallback, for example, call parseMemberInfo. The parse methods read every field
 * with org.json opt getters, so a missing key yields an empty string, false or 0 instead of an
 * exception.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyOwnerBean;
import com.pelraria.busniess.family.bean.FamilyPersonalTitleBean;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.api.DynamicApi.DynamicListListener;
import com.pelraria.family.callback.FamilyActionCallback;
import com.pelraria.family.callback.FamilyBeanListCallback;
import com.pelraria.family.callback.FamilyBeanPageCallback;
import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.family.callback.FamilyGroupInfoCallback;
import com.pelraria.family.callback.FamilyGroupLoadCallback;
import com.pelraria.family.callback.FamilyHomePageCallback;
import com.pelraria.family.callback.FamilyInfoListCallback;
import com.pelraria.family.callback.FamilyJoinCallback;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.family.callback.FamilyMemberListCallback;
import com.pelraria.family.callback.FamilyMemberMapCallback;
import com.pelraria.family.callback.FamilyMessageCallback;
import com.pelraria.family.callback.FamilyOperationCallback;
import com.pelraria.family.callback.FamilyPagedListCallback;
import com.pelraria.family.callback.FamilyPowerCallback;
import com.pelraria.family.callback.FamilyRewardCallback;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.callback.FamilyTaskListsCallback;
import com.pelraria.family.callback.FamilyTaskRewardCallback;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.family.callback.FamilyWaitVerifyCallback;
import com.pelraria.family.callback.FamilyWeiWangConfigCallback;
import com.pelraria.family.callback.LiveListCallback;
import com.pelraria.family.callback.OperationCallback;
import com.pelraria.family.callback.SuccessErrorCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, and each method builds a fresh map per call, so requests share no state here and
 * can be issued in any order; results come back only through the handler passed to HttpClient.
 */
public class FamilyApi {

    /**
     * Forwards both values unchecked: paramText goes out under "text" and pageParams under
     * "pageParams", and FamilyMemberListHandler2 parses the reply for the callback.
     */
    public static void sendText(final FamilyBeanListCallback callback, String paramText, String pageParams) {
        Map<String, String> params = new HashMap<>();
        params.put("text", paramText);
        params.put("pageParams", pageParams);
        HttpClient.postJsonRequest(UrlConfig.searchFamilyApi, params, new FamilyMemberListHandler2(callback));
    }

    /**
     * The inviteCode field carries the value of XMParams.getInviteCode(), not a code the user
     * typed.
     */
    public static void requestInviteCode(final LiveListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("inviteCode", XMParams.getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.familyRecommendApi, params, new LiveListResponseHandler(callback));
    }

    public static void requestFamilyGroups(FamilyVoidCallback familyVoidCallback) {
        HashMap<String, String> params = new HashMap<>();
        // The parameter map is empty, so the request carries only whatever HttpClient adds itself;
        // FamilyActionHandler turns the reply into a call on familyVoidCallback.
        HttpClient.postJsonRequest(UrlConfig.preValidateCreateFamilyApi, params, new FamilyActionHandler(familyVoidCallback));
    }

    public static void requestGroupsByType(FamilyBeanPageCallback callback, int type) {
        Map<String, String> params = new HashMap<>();
        // The int is sent as its decimal string, e.g. type 2 goes out as "2";
        // FamilyBeggingListHandler parses the contributeApi reply.
        params.put("type", String.valueOf(type));
        HttpClient.postJsonRequest(UrlConfig.contributeApi, params, new FamilyBeggingListHandler(callback));
    }


    public static void requestFamilyDetail(String familyId) {
        // LinkedHashMap keeps insertion order, though only one key is put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("familyId", familyId);
        // FamilyDynamicRedDotHandler is built with no arguments, so this method returns nothing to
        // its caller and has no callback to fail through.
        HttpClient.postJsonRequest(UrlConfig.familyNewPostFlagApi, params, new FamilyDynamicRedDotHandler());

    }

    public static void requestLiveState(String familyId, int postion, String state, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // familyId is sent under "groupId", and the int postion goes out as its decimal string
        // under "type" (1 becomes "1"). The Boolean result reaches the CompleteCallback through
        // FamilyBoolResultHandler.
        params.put("groupId", familyId);
        params.put("type", String.valueOf(postion));
        params.put("liveType", state);
        HttpClient.postJsonRequest(UrlConfig.saveAudioRoomMikeTypeApi, params,
                new FamilyBoolResultHandler(callback));
    }

    public static void requestGroupSettings(String familyId, OperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // Posts the group id to makePrivateChatRoomApi; requestGroupAdmins sends the same single
        // key to makePublicChatRoomApi but uses FamilyCallbackHandler rather than this retry
        // variant.
        HttpClient.postJsonRequest(UrlConfig.makePrivateChatRoomApi, params, new FamilyCallbackRetryHandler(callback));
    }

    public static void requestGroupNotice(String familyId, FamilyGroupLoadCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // The reply from inFamilyGroupApi is handled by FamilyGroupInfoHandler, which reports to
        // the FamilyGroupLoadCallback.
        HttpClient.postJsonRequest(UrlConfig.inFamilyGroupApi, params, new FamilyGroupInfoHandler(callback));
    }

    public static void requestGroupOwner(String familyId, final FamilyJoinCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // Posts to targetFamilyBaseInfoApi; FamilyAudioStatusHandler turns the reply into a
        // FamilyJoinCallback call.
        HttpClient.postJsonRequest(UrlConfig.targetFamilyBaseInfoApi, params, new FamilyAudioStatusHandler(callback));
    }

    public static void requestGroupRoles(String groupId, FamilyVoidCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Posts the group id to quitFamilyApi, with FamilyApplyHandler reporting to the void
        // callback.
        HttpClient.postJsonRequest(UrlConfig.quitFamilyApi, params, new FamilyApplyHandler(callback));
    }

    public static void requestGroupMembers(String familyId, final FamilyHomePageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // Posts to familyDetailApi; FamilyHomePageHandler parses the reply for the
        // FamilyHomePageCallback.
        HttpClient.postJsonRequest(UrlConfig.familyDetailApi, params, new FamilyHomePageHandler(callback));
    }

    public static void requestGroupBanList(String groupId, FamilyStatusCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Posts to preJoinFamilyApi, and FamilyVoidHandler2 reports a status to the callback.
        HttpClient.postJsonRequest(UrlConfig.preJoinFamilyApi, params, new FamilyVoidHandler2(callback));
    }

    public static void requestGroupRecords(String familyId, FamilyWaitVerifyCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // The waitVerifySizeApi reply is parsed by FamilyWaitVerifyHandler.
        HttpClient.postJsonRequest(UrlConfig.waitVerifySizeApi, params, new FamilyWaitVerifyHandler(callback));
    }

    public static void requestTargetAccount(String targetAccid, FamilyGroupInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        // This request is keyed by account, not by group: only "targetAccid" is sent, and
        // FamilyGroupBasicHandler builds the reply for the callback.
        params.put("targetAccid", targetAccid);
        HttpClient.postJsonRequest(UrlConfig.userFamilyApi, params, new FamilyGroupBasicHandler(callback));
    }

    public static void requestContributeValue(String familyId, FamilyMessageCallback contributeCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // FamilyContributeCallback reports a contribute value plus message on a "200" reply and a
        // single message otherwise.
        HttpClient.postJsonRequest(UrlConfig.familySignInApi, params, new FamilyContributeCallback(contributeCallback));
    }

    /**
     * Sent through postParamsNoRetry rather than postJsonRequest, with the current login token under
     * "lt".
     */
    public static void requestFamilyAuth(String familyId, FamilyTaskListsCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The token is read on each call, so each request carries the token current when it is
        // built.
        params.put("lt", XMParams.getLoginToken());
        params.put("familyId", familyId);
        HttpClient.postParamsNoRetry(UrlConfig.familyTaskIndexApi, params, new FamilyTaskListHandler(callback));
    }

    public static void requestGroupStatus(String familyId, FamilyWeiWangConfigCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The key is "group_id" here, as in requestGroupStage, while the postJsonRequest calls use
        // "groupId"; a caller switching endpoints must keep the matching key.
        params.put("group_id", familyId);
        HttpClient.postParamsNoRetry(UrlConfig.prestigeConfApi, params, new FamilyWeiWangConfigHandler(callback));
    }

    public static void requestGroupRemoval(String familyId, FamilyInfoListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        HttpClient.postJsonRequest(UrlConfig.listFamilyOwnerChangeMembersApi, params, new FamilyRecordListHandler(callback));
    }

    public static void requestFamilyTimeFeed(String familyId, String callBackId, DynamicListListener<DynamicInfo> mCallback) {
        // LinkedHashMap keeps familyId ahead of callback in iteration order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("familyId", familyId);
        params.put("callback", callBackId);
        // callBackId is both sent under "callback" and given to DynamicListResponseHandler
        // together with mCallback.
        HttpClient.postJsonRequest(UrlConfig.familyTimeFeedApi, params, new DynamicListResponseHandler(mCallback, callBackId));
    }

    public static void createGroup(String name, String avatar, FamilyActionCallback defaultFamilyResponseListener) {
        Map<String, String> params = new HashMap<>();
        params.put("groupName", name);
        // The avatar argument goes out as "groupHeadImage".
        params.put("groupHeadImage", avatar);
        // name is sent and also handed to FamilyDataHandler, so the handler holds the requested
        // group name when the reply is processed.
        HttpClient.postJsonRequest(UrlConfig.createFamilyApi, params, new FamilyDataHandler(defaultFamilyResponseListener, name));
    }

    public static void requestGroupLiveType(String familyId, String state, SuccessErrorCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        params.put("liveType", state);
        // Sends the same two keys as requestGroupLive but to makePrivateAudioRoomApi, with
        // FamilyCompletionRetryHandler instead of FamilyCompletionHandler.
        HttpClient.postJsonRequest(UrlConfig.makePrivateAudioRoomApi, params, new FamilyCompletionRetryHandler(callback));
    }

    public static void requestGroupPage(String familyId, String pageParam, FamilyMemberListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        // Posts to listBlackMembersApi with the paging cursor; FamilyMemberListHandler parses the
        // page.
        params.put("pageParams", pageParam);
        HttpClient.postJsonRequest(UrlConfig.listBlackMembersApi, params, new FamilyMemberListHandler(callback));
    }

    public static void dismissGroup(String groupId, String reason, FamilyVoidCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Both the reason and the group id are sent; FamilyVoidHandler reports the outcome.
        params.put("dismissReason", reason);
        params.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.dismissFamilyApi, params, new FamilyVoidHandler(callback));
    }

    public static void requestTargetPower(String familyId, String targetAccid, FamilyPowerCallback mPowerCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        params.put("targetAccid", targetAccid);
        // Sends the group id and target account to familyPrioritiesApi; FamilyPowerHandler turns
        // the "data" array into a list of priority beans.
        HttpClient.postJsonRequest(UrlConfig.familyPrioritiesApi, params, new FamilyPowerHandler(mPowerCallback));
    }

    /**
     * Posts to familyTaskRewardApi with the login token as "lt" and the task id as "tid".
     */
    public static void requestGroupTransfer(String familyId, String tid, FamilyTaskRewardCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", XMParams.getLoginToken());
        params.put("tid", tid);
        // familyId is sent together with lt and tid.
        params.put("familyId", familyId);
        HttpClient.postParamsNoRetry(UrlConfig.familyTaskRewardApi, params, new FamilyTaskRewardHandler(callback));
    }

    public static void requestGroupStage(String familyId, String stage, FamilyRewardCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", familyId);
        params.put("stage", stage);
        // Uses "group_id" and "stage" on liveWarnTipsApi; FamilyStageTipsHandler reports to the
        // FamilyRewardCallback.
        HttpClient.postParamsNoRetry(UrlConfig.liveWarnTipsApi, params, new FamilyStageTipsHandler(callback));
    }

    /**
     * Argument order is pageParams first and familyId second, the reverse of requestGroupPage, so
     * callers must not swap them.
     */
    public static void requestGroupMemberPage(String pageParams, String familyId, final FamilyPagedListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageParams", pageParams);
        params.put("groupId", familyId);
        HttpClient.postJsonRequest(UrlConfig.waitVerifyMembersApi, params, new FamilyMemberPageHandler(callback));
    }

    public static void requestGroupMembersByAccids(String tid, String groupId, FamilyOperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // The tid argument is sent under the "accids" key; FamilyCodeResultHandler reports the
        // changeFamilyApi reply.
        params.put("accids", tid);
        HttpClient.postJsonRequest(UrlConfig.changeFamilyApi, params, new FamilyCodeResultHandler(callback));
    }

    public static void joinGroup(String familyId, String reason, String source, FamilyCountCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        params.put("joinReason", reason);
        params.put("source", source);
        // familyId is sent as "groupId" and also passed to FamilyInviteHandler along with the
        // count callback.
        HttpClient.postJsonRequest(UrlConfig.joinFamilyApi, params, new FamilyInviteHandler(familyId, callback));
    }

    public static void updateMemberPriority(String familyId, String targetAccid, String powerCode, FamilyMemberCallback familyMemberCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        params.put("targetAccid", targetAccid);
        // powerCode goes out under "priorityCode"; FamilyMemberHandler parses the returned member.
        params.put("priorityCode", powerCode);
        HttpClient.postJsonRequest(UrlConfig.handlePriorityApi, params, new FamilyMemberHandler(familyMemberCallback));
    }

    /**
     * The owner account comes first, then type, then groupId, and familyOwnerTid is sent as
     * "familyOwnerAccid".
     */
    public static void setOwnerType(String familyOwnerTid, String type, String groupId, FamilyOperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("type", type);
        params.put("familyOwnerAccid", familyOwnerTid);
        HttpClient.postJsonRequest(UrlConfig.handleFamilyChangeApi, params, new FamilyCodeMessageHandler(callback));
    }

    public static void searchMembers(String groupId, String pageParams, String customtype, String isIncludeSelf, String key, FamilyMemberMapCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("pageParams", pageParams);
        // customtype is sent as "type" and key as "searchContent"; isIncludeSelf is forwarded as
        // the given string. FamilyMembersCallback groups the reply by role.
        params.put("type", customtype);
        params.put("isIncludeSelf", isIncludeSelf);
        params.put("searchContent", key);
        HttpClient.postJsonRequest(UrlConfig.familyMembersApi, params, new FamilyMembersCallback(callback));
    }

    public static void verifyJoinRequest(String targetTid, String refuseReason, String reviewType, String state, String groupId, FamilyOperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Only groupId, verifyAccid and type (taken from state) are in the request; refuseReason
        // and reviewType go only to FamilyWelcomeHandler, together with state, groupId and
        // targetTid.
        params.put("verifyAccid", targetTid);
        params.put("type", state);
        HttpClient.postJsonRequest(UrlConfig.verifyMemberApi, params, new FamilyWelcomeHandler(callback, state, reviewType, groupId, targetTid, refuseReason));
    }

    public static void updateGroup(Map<String, String> params, String groupId, FamilyVoidCallback callback) {
        // Writes into the caller's map, so params must be non-null and mutable; an existing
        // "groupId" entry is overwritten, and the caller still sees the added key afterwards.
        params.put("groupId", groupId);
        // the handler gets its own copy of the submitted values
        Map tmpMap = new HashMap<>();
        // The copy is made after groupId is added, so it includes groupId; the raw Map type takes
        // the entries unchecked.
        tmpMap.putAll(params);
        // The caller's map is posted, while FamilyJoinHandler receives the separate copy.
        HttpClient.postJsonRequest(UrlConfig.updateFamilyApi, params, new FamilyJoinHandler(callback, tmpMap));
    }


    public static void requestGroupAdmins(String groupId, OperationCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Same single key as requestGroupSettings, but sent to makePublicChatRoomApi and handled
        // by FamilyCallbackHandler.
        HttpClient.postJsonRequest(UrlConfig.makePublicChatRoomApi, params, new FamilyCallbackHandler(callback));
    }

    public static void requestGroupLeave(String groupId, FamilyVoidCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // Posts the group id to rejectAllApi; FamilyActionRetryHandler reports to the void
        // callback.
        HttpClient.postJsonRequest(UrlConfig.rejectAllApi, params, new FamilyActionRetryHandler(callback));
    }

    public static void requestGroupLive(String familyId, String state, SuccessErrorCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", familyId);
        params.put("liveType", state);
        // Public-room counterpart of requestGroupLiveType: same keys, makePublicAudioRoomApi,
        // FamilyCompletionHandler.
        HttpClient.postJsonRequest(UrlConfig.makePublicAudioRoomApi, params, new FamilyCompletionHandler(callback));
    }

    /**
     * memberNums and status stay strings, so missing keys give "" rather than 0; a null jsonObject
     * throws NullPointerException on the first read.
     */
    static FamilyGroupBasicBean parseGroupBasic(JSONObject jsonObject) {
        FamilyGroupBasicBean bean = new FamilyGroupBasicBean();
        bean.setGroupHeadImg(jsonObject.optString("groupHeadImg"));
        bean.setGroupId(jsonObject.optString("groupId"));
        bean.setGroupName(jsonObject.optString("groupName"));
        bean.setMemberNums(jsonObject.optString("memberNums"));
        bean.setStatus(jsonObject.optString("status"));
        return bean;
    }

    static FamilyGroupInfo parseGroupInfo(JSONObject jsonObject) {
        FamilyGroupInfo bean = new FamilyGroupInfo();
        bean.setCurrentExp(jsonObject.optString("currentExp"));
        bean.setCurrentLevel(jsonObject.optString("currentLevel"));
        bean.setGroupHeadImg(jsonObject.optString("groupHeadImg"));
        bean.setGroupIdentify(jsonObject.optString("groupIdentify"));
        bean.setGroupName(jsonObject.optString("groupName"));
        bean.setId(jsonObject.optString("id"));
        bean.setMemberNum(jsonObject.optString("memberNum"));
        bean.setNotice(jsonObject.optString("notice"));
        bean.setOwnerAccid(jsonObject.optString("ownerAccid"));
        bean.setOwnerInviteCode(jsonObject.optString("ownerInviteCode"));
        bean.setPreLevel(jsonObject.optString("preLevel"));
        bean.setTotalExp(jsonObject.optString("totalExp"));
        bean.setGroupId(jsonObject.optString("groupId"));
        bean.setNextLevel(jsonObject.optString("nextLevel"));
        bean.setNextLevelExp(jsonObject.optString("nextLevelExp"));
        bean.setMinCharmLevel(jsonObject.optString("minCharmLevel"));
        bean.setMinWelthLevel(jsonObject.optString("minWelthLevel"));
        bean.setJoinGroupLimitType(jsonObject.optString("joinGroupLimitType"));
        // optBoolean yields false when topCrown is missing or not boolean-like.
        bean.setTopCrown(jsonObject.optBoolean("topCrown"));
        bean.setTopNum(jsonObject.optString("topNum"));
        bean.setTopCrownUrl(jsonObject.optString("topCrownUrl"));
        // These three ints default to 0 when the key is missing or not numeric.
        bean.setAudioRoomUpMikeType(jsonObject.optInt("audioRoomUpMikeType"));
        bean.setIsPublicChat(jsonObject.optInt("isPublicChat"));
        bean.setIsPublicAudioLive(jsonObject.optInt("isPublicAudioLive"));
        bean.setTopCrownColor(jsonObject.optString("topCrownColor"));
        bean.setFamilyType(jsonObject.optString("familyType"));

        // The frame object is read here but parsed only after the tags; the reads are independent,
        // so this order has no effect on the result.
        JSONObject headFrameJson = jsonObject.optJSONObject("familyHeadFrame");
        bean.setNotVerify(jsonObject.optString("notVerify"));
        bean.setCanDirectJoin(jsonObject.optString("canDirectJoin"));

        JSONArray tagsArray = jsonObject.optJSONArray("tags");
        List<String> tags = new ArrayList<>();
        // Tags are set only for a non-empty array; a missing or empty "tags" leaves the bean's
        // tags untouched, and the empty list is dropped. For ["a","b"] the bean gets a list of two
        // strings in the same order.
        if (tagsArray != null && tagsArray.length() > 0) {
            for (int i = 0; i < tagsArray.length(); i++) {
                tags.add(tagsArray.optString(i));
            }
            bean.setTags(tags);
        }

        if (headFrameJson != null) {
            // The head frame and the family badge are both parsed with
            // LiveJsonParser.parseHeadFrame, so they share one result type.
            bean.setFamilyHeadFrame(LiveJsonParser.parseHeadFrame(headFrameJson));
        }
        JSONObject jsonObjectBadge = jsonObject.optJSONObject("familyBadge");
        if (jsonObjectBadge != null) {
            bean.setFamilyBadge(LiveJsonParser.parseHeadFrame(jsonObjectBadge));
        }
        JSONObject jsonObjectPersonalTitle = jsonObject.optJSONObject("familyPersonalTitle");
        if (jsonObjectPersonalTitle != null) {
            // parsePersonalTitle runs only when the object is present; otherwise the bean keeps
            // its default.
            bean.setFamilyPersonalTitle(parsePersonalTitle(jsonObjectPersonalTitle));
        }
        bean.setWeekContributeValue(jsonObject.optString("weekContributeValue"));
        bean.setTotalContributeValue(jsonObject.optString("totalContributeValue"));
        JSONObject prettyAcountObj = jsonObject.optJSONObject("prettyAcountObj");
        if (prettyAcountObj != null) {
            // Only the "number" field of prettyAcountObj is kept.
            bean.setPrettyAcount(prettyAcountObj.optString("number"));
        }

        JSONObject familyActivityBrageObj = jsonObject.optJSONObject("familyActivityBrageObj");
        if (familyActivityBrageObj != null) {
            // Only the "pic" field of familyActivityBrageObj is kept.
            bean.setActivityBadge(familyActivityBrageObj.optString("pic"));
        }
        return bean;
    }

    /**
     * Copies twelve string fields; FamilyMemberHandler and FamilyMembersCallback call it for every
     * member object they parse.
     */
    static FamilyMemberInfo parseMemberInfo(JSONObject jsonObject) {
        FamilyMemberInfo bean = new FamilyMemberInfo();
        bean.setAccid(jsonObject.optString("accid"));
        bean.setAge(jsonObject.optString("age"));
        bean.setCharmLevel(jsonObject.optString("charmLevel"));
        bean.setContributeValue(jsonObject.optString("contributeValue"));
        bean.setHeadImg(jsonObject.optString("headImg"));
        bean.setInviteCode(jsonObject.optString("inviteCode"));
        bean.setNickName(jsonObject.optString("nickName"));
        bean.setRoleCode(jsonObject.optString("roleCode"));
        bean.setRoleName(jsonObject.optString("roleName"));
        bean.setSex(jsonObject.optString("sex"));
        bean.setStatus(jsonObject.optString("status"));
        bean.setWealthLevel(jsonObject.optString("wealthLevel"));
        return bean;
    }

    /**
     * Reads seven of the member fields; charmLevel, contributeValue, roleCode, roleName and status
     * are not read.
     */
    static FamilyOwnerBean parseOwnerInfo(JSONObject jsonObject) {
        FamilyOwnerBean bean = new FamilyOwnerBean();
        bean.setAccid(jsonObject.optString("accid"));
        bean.setAge(jsonObject.optString("age"));
        bean.setHeadImg(jsonObject.optString("headImg"));
        bean.setInviteCode(jsonObject.optString("inviteCode"));
        bean.setNickName(jsonObject.optString("nickName"));
        bean.setSex(jsonObject.optString("sex"));
        bean.setWealthLevel(jsonObject.optString("wealthLevel"));
        return bean;
    }

    /**
     * Called only from parseGroupInfo, after a null check, for the familyPersonalTitle object.
     */
    private static FamilyPersonalTitleBean parsePersonalTitle(JSONObject personalTitleJson) {
        FamilyPersonalTitleBean bean = new FamilyPersonalTitleBean();
        bean.setPic(personalTitleJson.optString("pic"));
        bean.setExpireTime(personalTitleJson.optString("expireTime"));
        bean.setTitleName(personalTitleJson.optString("titleName"));
        bean.setGiveAccid(personalTitleJson.optString("giveAccid"));
        bean.setBackColor(personalTitleJson.optString("backColor"));
        bean.setBackImg(personalTitleJson.optString("backImg"));
        return bean;
    }

    /**
     * JSON keys land in setters with unrelated names: accid→id, age→name, headImg→banner,
     * inviteCode→url, nickName→time, sex→label, joinReason→location, charmLevel→avatar,
     * wealthLevel→remark, status→cover, contributeValue→endTime, roleCode→extra. Readers of the
     * bean must use this mapping.
     */
    static FamilyRoomInfo parseJoinApplicant(JSONObject info) {
        FamilyRoomInfo applicant = new FamilyRoomInfo();
        applicant.setId(info.optString("accid"));
        applicant.setName(info.optString("age"));
        applicant.setBanner(info.optString("headImg"));
        applicant.setUrl(info.optString("inviteCode"));
        applicant.setTime(info.optString("nickName"));
        applicant.setLabel(info.optString("sex"));
        applicant.setLocation(info.optString("joinReason"));
        applicant.setAvatar(info.optString("charmLevel"));
        applicant.setRemark(info.optString("wealthLevel"));
        applicant.setCover(info.optString("status"));
        applicant.setEndTime(info.optString("contributeValue"));
        applicant.setExtra(info.optString("roleCode"));
        return applicant;
    }

    /**
     * Same idea with FamilyDetailInfo: accid→title, age→subtitle, headImg→icon,
     * inviteCode→content, nickName→role, sex→summary, joinReason→badge, charmLevel→code,
     * wealthLevel→note. status, contributeValue and roleCode are not read.
     */
    static FamilyDetailInfo parseJoinApplicantLite(JSONObject info) {
        FamilyDetailInfo applicant = new FamilyDetailInfo();
        applicant.setTitle(info.optString("accid"));
        applicant.setSubtitle(info.optString("age"));
        applicant.setIcon(info.optString("headImg"));
        applicant.setContent(info.optString("inviteCode"));
        applicant.setRole(info.optString("nickName"));
        applicant.setSummary(info.optString("sex"));
        applicant.setBadge(info.optString("joinReason"));
        applicant.setCode(info.optString("charmLevel"));
        applicant.setNote(info.optString("wealthLevel"));
        return applicant;
    }

}
