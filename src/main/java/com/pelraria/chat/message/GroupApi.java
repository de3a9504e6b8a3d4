/*
 * Static entry points for group, family and live-room requests. Each method fills a string map
 * with request fields and posts it as JSON to a UrlConfig endpoint. The raw response goes to a
 * dedicated parser or callback that converts it for the caller's callback type, so nothing is
 * returned directly and no state is kept between calls. joinGroup delegates to joinGroupWithType,
 * and searchMembers and fetchMembers pick a url and delegate to requestMemberSearch and
 * requestMembers.
 */
package com.pelraria.chat.message;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.bean.GroupPowerBean;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.im.callback2.CodeMsgCallback;
import com.pelraria.im.callback2.FamilyMemberCallback;
import com.pelraria.im.callback2.ImResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupApi {
    // type 1 and 2 select the member list endpoint; any other type yields an empty url
    public static void searchMembers(int type, String nickName, String groupId, String pageParams, com.pelraria.im.callback2.GroupMemberCallback callback) {
        requestMemberSearch(type == 1 ? UrlConfig.chatUserListApi : type == 2 ? UrlConfig.familyMembersApi : "", nickName, groupId, pageParams, callback);
    }

    /**
     * Uses the same type-to-url rule as searchMembers, but the caller chooses the member type and
     * isIncludeSelf, and the reply goes to GroupMemberListCallback.
     */
    public static void fetchMembers(int type, String groupId, String memberType, String pageParams, String isIncludeSelf, com.pelraria.im.callback2.GroupMemberCallback callback) {
        requestMembers(type == 1 ? UrlConfig.chatUserListApi : type == 2 ? UrlConfig.familyMembersApi : "", groupId, memberType, pageParams, isIncludeSelf, callback);
    }

    /**
     * Posts an empty body that GroupSummaryParser parses; fetchFamilyBar posts to the same
     * endpoint with a different parser.
     */
    public static void fetchFamilySummary(CompleteCallback<List<GroupChatRoomInfo>> completeCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.chatGroupListApi, hashMap, new GroupSummaryParser(completeCallback));
    }

    /**
     * LeaveGroupCallback only checks that the reply parses, and the caller gets no result.
     */
    public static void leaveGroup(String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.leaveChatGroupApi, map, new LeaveGroupCallback());
    }

    /**
     * str is sent as groupId, i as isCheckBalance and i2 as textType, with each int turned into
     * its decimal string; CodeMsgParser passes the reply to codeMsgCallback.
     */
    public static void checkForbiddenText(String str, int i, int i2, CodeMsgCallback codeMsgCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("groupId", str);
        hashMap.put("isCheckBalance", String.valueOf(i));
        hashMap.put("textType", String.valueOf(i2));
        HttpClient.postJsonRequest(UrlConfig.checkForbiddenSpeechApi, hashMap, new CodeMsgParser(codeMsgCallback));
    }

    /**
     * type is sent unchanged, and RecommendLiveParser turns the reply into a LiveInfo for the
     * callback.
     */
    public static void fetchLiveInfo(String type, RequestCallback<LiveInfo> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpClient.postJsonRequest(UrlConfig.liveTypeRecommendApi, map, new RecommendLiveParser(callback));
    }

    /**
     * FamilyStatusParser reduces the reply to a Boolean for the callback.
     */
    public static void checkGroupStatus(String groupId, CompleteCallback<Boolean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.inFamilyGroupApi, map, new FamilyStatusParser(callback));
    }

    /**
     * Posts to familyRoleApi, and FamilyInfoParser reports through the FamilyMemberCallback.
     */
    public static void fetchGroupInfo(String groupId, FamilyMemberCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.familyRoleApi, map, new FamilyInfoParser(callback));
    }

    /**
     * Joins with joinType "0"; call joinGroupWithType for any other join type.
     */
    public static void joinGroup(String groupId, ImResultCallback callback) {
        joinGroupWithType(groupId, "0", callback);
    }

    /**
     * The sender field is the current account's invite code, read at call time, and the reply is
     * discarded.
     */
    public static void reportGroupMessage(String groupId, String msgSeq) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("msgSeq", msgSeq);
        map.put("sender", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.publicAudioImCallbackApi, map, new DiscardCallback());
    }

    /**
     * GroupMemberCallback maps a "200" reply to one GroupMemberBean or reports the error code.
     */
    public static void fetchMemberInfo(String inviteCode, String groupId, RequestCallback<GroupMemberBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        map.put("groupId", groupId);
        HttpClient.postJsonRequest(UrlConfig.userSimpleInfoApi, map, new GroupMemberCallback(callback));
    }

    /**
     * The reply is parsed into a list of GroupPowerBean for the given member of the group.
     */
    public static void fetchGroupPowers(String groupId, String inviteCode, CompleteCallback<List<GroupPowerBean>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("inviteCode", inviteCode);
        HttpClient.postJsonRequest(UrlConfig.chatPriorityApi, map, new GroupPowerListParser(callback));
    }

    /**
     * JoinGroupCallback records the freshness flag on the account and passes the room notices to
     * the callback.
     */
    public static void joinGroupWithType(String groupId, String joinType, ImResultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("joinType", joinType);
        HttpClient.postJsonRequest(UrlConfig.joinChatGroupApi, map, new JoinGroupCallback(callback));
    }

    /**
     * Only forbiddenAccid goes into the request. accid is kept for ForbidMemberCallback, which
     * uses it for the mute tip after a "200" reply, and code is sent as given.
     */
    public static void setMemberForbidden(String groupId, String accid, String forbiddenAccid, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("forbiddenAccid", forbiddenAccid);
        map.put("code", code);
        HttpClient.postJsonRequest(UrlConfig.forbiddenSpeechApi, map, new ForbidMemberCallback(groupId, accid));
    }

    /**
     * Search never includes the caller, because isIncludeSelf is fixed to "0". Results go through
     * GroupMemberListParser, not GroupMemberListCallback.
     */
    public static void requestMemberSearch(String url, String nickName, String groupId, String pageParams, com.pelraria.im.callback2.GroupMemberCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("pageParams", pageParams);
        map.put("isIncludeSelf", "0");
        map.put("nickName", nickName);
        HttpClient.postJsonRequest(url, map, new GroupMemberListParser(callback));
    }

    /**
     * memberType is sent under the key "type", and isIncludeSelf is passed through as given,
     * unlike requestMemberSearch.
     */
    public static void requestMembers(String url, String groupId, String memberType, String pageParams, String isIncludeSelf, com.pelraria.im.callback2.GroupMemberCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("type", memberType);
        map.put("pageParams", pageParams);
        map.put("isIncludeSelf", isIncludeSelf);
        HttpClient.postJsonRequest(url, map, new GroupMemberListCallback(callback));
    }

    /**
     * Posts the watch record with lower-case keys plus the current account's peer level, read at
     * call time; EmptyResponseCallback receives the reply.
     */
    public static void reportWatchTime(String roomId, String broadAccid, String enterSource, String userStatus, String watchTime, String batchNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("broadaccid", broadAccid);
        map.put("roomid", roomId);
        map.put("startbatch", broadAccid);
        map.put("entersource", enterSource);
        map.put("userstatus", userStatus);
        map.put("watchtime", watchTime);
        map.put("batchNumber", batchNumber);
        map.put("peerlevel", AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel());
        HttpClient.postJsonRequest(UrlConfig.groupChatLogApi, map, new EmptyResponseCallback());
    }

    /**
     * fetchChatRoomInfo, fetchChatHallInfo and fetchFamilyRoomInfo each post an empty body to a
     * different endpoint and parse the reply into one GroupChatRoomInfo.
     */
    public static void fetchChatRoomInfo(CompleteCallback<GroupChatRoomInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.currentChatGroupApi, map, new ChatRoomInfoParser(callback));
    }

    /**
     * familyGroupId is the only field, and LiveNavigatorParser turns the reply into a list of
     * LiveInfo.
     */
    public static void fetchFamilyLives(String familyGroupId, CompleteCallback<List<LiveInfo>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("familyGroupId", familyGroupId);
        HttpClient.postJsonRequest(UrlConfig.familyChatNavigatorApi, map, new LiveNavigatorParser(callback));
    }

    public static void fetchChatHallInfo(CompleteCallback<GroupChatRoomInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.oneLevelChatGroupApi, map, new ChatHallInfoParser(callback));
    }

    public static void fetchFamilyRoomInfo(CompleteCallback<GroupChatRoomInfo> callback) {
        HashMap<String, String> map = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.familyChatRecommendApi, map, new FamilyRoomInfoParser(callback));
    }

    /**
     * Posts an empty body to chatGroupListApi and parses the reply as a list of rooms.
     */
    public static void fetchFamilyBar(CompleteCallback<List<GroupChatRoomInfo>> completeCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.chatGroupListApi, hashMap, new GroupChatRoomListParser(completeCallback));
    }

}
