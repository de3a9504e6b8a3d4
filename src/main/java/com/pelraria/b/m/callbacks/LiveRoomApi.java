/*
 * Static wrapper over HttpClient for live-room requests. Each request method builds a
 * String-to-String parameter map from its arguments and posts it to one UrlConfig endpoint, mostly
 * with postJsonRequest and for a few with postParamsNoRetry. A callback adapter made for that call
 * receives the reply and passes it on to the caller's listener type. Some methods also read the
 * ChatRoomState singleton to add seat or live-type values, and applySeatFull sends a mic-action
 * statistic through LiveStatReporter once the request is posted. The static parse helpers turn
 * JSON objects into beans with optString/optInt, so a missing key gives a default instead of an
 * exception.
 */
package com.pelraria.b.m.callbacks;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.chatroom.callback.ChatRoomInfoCallback;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.chatroom.callback.SimpleCallback;
import com.pelraria.chatroom.callback.TripleResultCallback;
import com.pelraria.chatroom.callback.UserCardPriorityCallback;
import com.pelraria.live.callback.CodeMessageListener;
import com.pelraria.live.callback.CodeResultListener;
import com.pelraria.live.callback.LabelListListener;
import com.pelraria.live.callback.OnlineUserListCallback;
import com.pelraria.live.callback.PairResultListener;
import com.pelraria.live.callback.UserCardListener;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.busniess.live.bean.ABRecommend;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.busniess.live.bean.SelectableItem;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no fields and every member is static; request methods return void, so their outcome
 * reaches the caller only through the adapter passed to HttpClient.
 */
public class LiveRoomApi {
    /**
     * Posts an empty map, so the endpoint alone selects the request; SimpleResultCallback turns
     * the reply into the Boolean the caller receives.
     */
    public static void fetchConfigFlag(CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.deleteLivePasterApi, params, new SimpleResultCallback(callback));
    }


    /**
     * Sends no parameters; FriendListParser builds the List<PkTeamInfo> handed to the
     * ResultCallback.
     */
    public static void fetchMemberList(ResultCallback<List<PkTeamInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.myLivingFriendsApi, params, new FriendListParser(callback));
    }


    /**
     * Copies seven string fields into a PkTeamInfo by fixed key-to-setter pairs, e.g. "accid" goes
     * to setName and "headImg" to setOwnerId. An absent key gives an empty string through
     * optString, but json itself must be non-null.
     */
    public static PkTeamInfo parseMember(JSONObject json) {
        PkTeamInfo member = new PkTeamInfo();
        member.setTitle(json.optString("golodCoin"));
        member.setCoverUrl(json.optString("liveRoomNum"));
        member.setFrameUrl(json.optString("pkStatus"));
        member.setName(json.optString("accid"));
        member.setAvatarUrl(json.optString("nickName"));
        member.setOwnerId(json.optString("headImg"));
        member.setContent(json.optString("inviteCode"));
        return member;
    }


    /**
     * Same pattern as parseMember for RtcChannelInfo: six fixed key-to-setter pairs, e.g. "liveId"
     * into setChannelAlias and "hotValue" into setChannelName.
     */
    public static RtcChannelInfo parseRoomInfo(JSONObject json) {
        RtcChannelInfo roomInfo = new RtcChannelInfo();
        roomInfo.setChannelId(json.optString("accid"));
        roomInfo.setChannelTag(json.optString("pkStatus"));
        roomInfo.setChannelAlias(json.optString("liveId"));
        roomInfo.setChannelToken(json.optString("cover"));
        roomInfo.setChannelKey(json.optString("title"));
        roomInfo.setChannelName(json.optString("hotValue"));
        return roomInfo;
    }


    /**
     * Uses the no-retry post with an empty map; LiveLabelListCallback adapts the reply for the
     * LabelListListener.
     */
    public static void fetchRoomList(LabelListListener listener) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.forbidUpMikeApi, params, new LiveLabelListCallback(listener));
    }


    /**
     * Fire-and-forget: only the type is sent, and EmptyResponseCallback2 takes the reply without
     * any caller listener.
     */
    public static void fetchByType(String liveType) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("type", liveType);
        HttpClient.postParamsNoRetry(UrlConfig.apprenticeshipNotifyApi, queryParams, new EmptyResponseCallback2());
    }


    /**
     * The start stamp comes from elapsedRealtime, which is monotonic, so wall-clock changes cannot
     * skew it. It is passed to AudioEnterCallback together with the fixed 5000 ms value and the
     * live id; the retry count is sent as its decimal string.
     */
    public static void fetchWithRetry(String liveId, int retry, CompleteCallback<String> chatIdListener) {
        long startTime = SystemClock.elapsedRealtime();
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("retry", String.valueOf(retry));
        HttpClient.postJsonRequest(UrlConfig.joinLiveRoomApi, params, new AudioEnterCallback(chatIdListener, startTime, 5000L, liveId));
    }


    /**
     * Shortcut for a first join attempt: sends retry as "0".
     */
    public static void fetchWithZeroRetry(String liveId, CompleteCallback<String> chatIdListener) {
        fetchWithRetry(liveId, 0, chatIdListener);
    }


    /**
     * Posts only liveId; LiveOperationCallback turns the reply into the Boolean result.
     */
    public static void fetchLiveFlag(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.clearLiveCoinsApi, params, new LiveOperationCallback(callback));
    }


    /**
     * RoomInfoCallback adapts the simple-info reply for the ChatRoomInfoCallback.
     */
    public static void fetchLiveDetail(String liveId, ChatRoomInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.liveSimpleInfoApi, params, new RoomInfoCallback(callback));
    }


    /**
     * NullResultCallback delivers the reply to a ResultCallback typed as UserInfoEntity.
     */
    public static void fetchLiveHost(String liveId, ResultCallback<UserInfoEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.cancelApplyMikeApi, params, new NullResultCallback(callback));
    }


    /**
     * Sends only targetAccid; PairResultCallback reports to the PairResultListener.
     */
    public static void fetchTargetUser(String targetAccid, PairResultListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("targetAccid", targetAccid);
        HttpClient.postJsonRequest(UrlConfig.userIsLivingApi, params, new PairResultCallback(listener));
    }


    /**
     * UserCardCallback passes the card reply to the UserCardListener.
     */
    public static void fetchUserCard(String otherAccid, UserCardListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("otherAccid", otherAccid);
        HttpClient.postJsonRequest(UrlConfig.personalCardApi, params, new UserCardCallback(listener));
    }


    /**
     * familyId is sent under the key "id"; CodeDataCallback forwards the reply to the listener.
     */
    public static void fetchById(String familyId, PairResultListener dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", familyId);
        HttpClient.postJsonRequest(UrlConfig.stopLiveApi, params, new CodeDataCallback(dataListener));
    }


    /**
     * A blank liveId returns before any request, and the listener is never called in that case, so
     * callers should not wait on it.
     */
    public static void fetchLiveInfo(String liveId, PairResultListener listener) {
        if (StringUtils2.isBlank(liveId)) return;
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.liveStopDataApi, params, new PairResultCallbackV(listener));
    }


    /**
     * familyGroupId goes out as "liveId". targetAccid is added only when not blank, so the server
     * sees no key at all rather than an empty value; ErrorMsgCallback handles the reply without
     * any caller listener.
     */
    public static void requestJoin(String familyGroupId, String targetAccid) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        if (!StringUtils2.isBlank(targetAccid)) {
            params.put("targetAccid", targetAccid);
        }
        HttpClient.postJsonRequest(UrlConfig.clearPositionCoinApi, params, new ErrorMsgCallback());
    }


    /**
     * Delegates with empty strings for extra1 and targetAccid, so the "targetAccid" and
     * "closedVideo" params are sent empty.
     */
    public static void applySeat(String liveId, String positionId, int seatType, CompleteCallback<SeatSelection> result) {
        applySeatFull(liveId, positionId, seatType, "", "", result);
    }


    /**
     * Turns a seat action into a statistic: reads the current LiveInfo and the seat's type, maps
     * keySet to a status code and forwards to LiveStatReporter.reportStatus. Nothing is reported
     * when there is no LiveInfo or keySet is not one of the listed actions.
     */
    private static void reportMicAction(int keySet, String keyScene, String position) {

        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // -1 means "seat type unknown"; reportStatus treats -1 specially and derives the position
        // from the status and room ownership instead.
        int taskCount = -1;

        if (!TextUtils.isEmpty(keyScene)) {
            // keyScene is the position id, looked up in ChatRoomState; an empty id or an unknown
            // seat leaves taskCount at -1.
            Seat seat = ChatRoomState.getInstance().getSeatById(keyScene);
            if (seat != null) {
                taskCount = seat.getSeatType();
            }
        }

        if (null != liveInfo) {

            String familyId = null;
            String isFamily = null;
            // Live types "2" and "4" report the live's own id and leave isFamily null; any other
            // type reports the family group id with "1" or "0" from isInFamily.
            if (TextUtils.equals("2", liveInfo.getLiveType()) || TextUtils.equals("4", liveInfo.getLiveType())) {
                familyId = liveInfo.getId();
            } else {
                familyId = liveInfo.getFamilyGroupId();
                isFamily = liveInfo.isInFamily() ? "1" : "0";
            }
            String status = "";
            // only these mic actions are reported
            if (7 == keySet) {
                status = "4";
            } else if (keySet == 0) {
                status = "3";
            } else if (11 == keySet || 4 == keySet) {
                status = "9";
            } else if (6 == keySet) {
                status = "8";
            } else {
                return;
            }

            // position travels as the normalizedModel argument, which reportStatus sends as
            // "victimaccid"; the entry source is left empty.
            LiveStatReporter.reportStatus(familyId, status, taskCount, isFamily, position, "");
        }
    }


    /**
     * applyListSize is passed as positionId, and targetAccid lands in applySeatFull's last string
     * slot, which is sent under "closedVideo".
     */
    public static void applySeatWithTarget(String groupId, String applyListSize, int seatType, String targetAccid, CompleteCallback<SeatSelection> callback) {
        applySeatFull(groupId, applyListSize, seatType, "", targetAccid, callback);
    }


    /**
     * Argument-to-key mapping: familyGroupId becomes "liveId", extra1 becomes "targetAccid" and
     * targetAccid becomes "closedVideo". "positionType" is added only when ChatRoomState knows the
     * seat for positionId.
     */
    public static void applySeatFull(String familyGroupId, String positionId, int seatType, String extra1, String targetAccid, CompleteCallback<SeatSelection> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        params.put("positionId", positionId);
        params.put("proType", String.valueOf(seatType));
        params.put("targetAccid", extra1);
        params.put("closedVideo", targetAccid);
        Seat seat = ChatRoomState.getInstance().getSeatById(positionId);
        if (seat != null) {
            params.put("positionType", String.valueOf(seat.getSeatType()));
        }
        HttpClient.postJsonRequest(UrlConfig.mikeProcessApi, params, new RoomActionCallback2(seatType, callback));
        // Runs right after the request is handed to HttpClient and not from its callback, so the
        // statistic is sent whatever the request's result. seatType becomes keySet, positionId the
        // seat key and extra1 the position.
        reportMicAction(seatType, positionId, extra1);
    }


    /**
     * invitecode is sent as "inviteCode"; RoleCallback turns the reply into the String result.
     */
    public static void fetchUserRole(String liveId, String invitecode, CompleteCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("inviteCode", invitecode);
        HttpClient.postJsonRequest(UrlConfig.userRoleApi, params, new RoleCallback(callback));
    }


    /**
     * Delegates with an empty onlyVideo, so "closedVideo" is sent as an empty string.
     */
    public static void fetchUserByPosition(String liveId, String positionId, ResultCallback<UserInfoEntity> callback) {
        fetchUserAtPosition(liveId, positionId, "", callback);
    }


    /**
     * startId is sent as "liveId" and groupId as "targetAccid".
     */
    public static void fetchTargetState(String startId, String groupId, UserCardPriorityCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", startId);
        params.put("targetAccid", groupId);
        HttpClient.postJsonRequest(UrlConfig.userCardPriorityApi, params, new UserCardCallback2(callback));
    }


    /**
     * Sends the same request as fetchPkEnable but passes a null listener, so no caller-side
     * callback is supplied.
     */
    public static void refreshStatus() {
        fetchPkEnable(null);
    }


    /**
     * okListener is a plain string sent as "type"; CodeResultCallback reports to the
     * CodeResultListener.
     */
    public static void fetchLiveTypeData(String liveId, String okListener, CodeResultListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("type", okListener);
        HttpClient.postJsonRequest(UrlConfig.anchorResetOrLeaveApi, params, new CodeResultCallback(listener));
    }


    /**
     * Fire-and-forget: NoOpCallback receives the reply and nothing reaches the caller.
     */
    public static void reportTargetChannel(String liveId, String targetUid, String channelId) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("targetUid", targetUid);
        params.put("channelId", channelId);
        HttpClient.postJsonRequest(UrlConfig.targetChannelApi, params, new NoOpCallback());
    }


    /**
     * Argument-to-key mapping: musicName to "liveId", singerIds to "songId", groupId to
     * "lyricType"; KtvMusicCallback delivers a KtvMusicResource.
     */
    public static void fetchLyric(String musicName, String singerIds, String groupId, RequestCallback<KtvMusicResource> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", musicName);
        params.put("songId", singerIds);
        params.put("lyricType", groupId);
        HttpClient.postJsonRequest(UrlConfig.mergeChooseSongApi, params, new KtvMusicCallback(callback));
    }


    /**
     * Empty map on the no-retry path; the callback may be null, as refreshStatus passes.
     */
    public static void fetchPkEnable(CompleteCallback<Boolean> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.avCopyWriteApi, params, new OfficialBannerCallback(callback));
    }


    /**
     * userInfo is sent as "positionType" and applyId as "applyId".
     */
    public static void reviewApply(String familyGroupId, String applyId, String userInfo, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        params.put("applyId", applyId);
        params.put("positionType", userInfo);
        HttpClient.postJsonRequest(UrlConfig.agreeMikeApi, params, new BooleanResultCallback(callback));
    }


    /**
     * applyId is sent as "pageParams" and pageParams as "sex"; PagedListCallback feeds the
     * TripleResultCallback.
     */
    public static void fetchApplyMikeList(String familyGroupId, String applyId, String pageParams, TripleResultCallback<List<UserInfoEntity>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        params.put("pageParams", applyId);
        params.put("sex", pageParams);
        HttpClient.postJsonRequest(UrlConfig.applyMikeListApi, params, new PagedListCallback(callback));
    }


    /**
     * operation is sent as "pageStr" and pageParams as "type".
     */
    public static void fetchPageList(String liveId, String operation, String pageParams, OnlineUserListCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("pageStr", operation);
        params.put("type", pageParams);
        HttpClient.postJsonRequest(UrlConfig.listViewerApi, params, new ViewerListCallback(listener));
    }


    /**
     * Sends the current seat as "positionId" and the destination as "targetPositionId" for the
     * user in "targetAccid".
     */
    public static void swapSeat(String liveId, String user, String oldPosition, String position, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("targetAccid", user);
        params.put("positionId", oldPosition);
        params.put("targetPositionId", position);
        HttpClient.postJsonRequest(UrlConfig.lightingChooseApi, params, new ToggleResultCallback(callback));
    }


    /**
     * Argument-to-key mapping: startTime to "title", title to "cover", desc to
     * "audioBackGroundId", charge to "liveType", sceneId to "tag". A null activity becomes an
     * empty "liveLocation", so that key is always present.
     */
    public static void createLive(String startTime, String title, String activity, String desc, String charge, String sceneId, CodeMessageListener codeMessageListener) {
        Map<String, String> params = new HashMap<>();
        params.put("title", startTime);
        params.put("cover", title);
        params.put("audioBackGroundId", desc);
        params.put("liveType", charge);
        if (activity != null) {
            params.put("liveLocation", activity);
        } else {
            params.put("liveLocation", "");
        }
        params.put("tag", sceneId);
        // Example: charge "2" adds "channelType" = "2"; charge "1" sends no "channelType" key at
        // all.
        if (TextUtils.equals("2", charge)) {
            params.put("channelType", "2");
        }
        HttpClient.postJsonRequest(UrlConfig.startLiveApi, params, new CodeMessageCallback(codeMessageListener));
    }


    /**
     * The caller's own map is posted without being copied, so the caller must fill in every key.
     */
    public static void fetchByParams(Map<String, String> stringStringMap, SimpleCallback simpleCallback) {
        HttpClient.postJsonRequest(UrlConfig.updateLiveInfoApi, stringStringMap, new SimpleResultCallback2(simpleCallback));
    }


    /**
     * fromWindow picks the endpoint (followFamilyApi when true, cancelFollowFamilyApi when false)
     * and is also handed to FlagResultCallback. The current user's avatar, id and nickname are
     * serialized to JSON as "originUserStr".
     */
    public static void switchFamilyLive(boolean fromWindow, String familyGroupId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        ReqParamsUserBean userBean = new ReqParamsUserBean();
        userBean.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userBean.setUserId(XMParams.getAccountId());
        userBean.setUserName(XMParams.getNickName());
        params.put("originUserStr", JsonUtils.toJson(userBean));
        params.put("familyId", familyGroupId);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            // During a PK-type session "subLiveType" is forced to "4"; both live-type keys are
            // omitted when there is no current LiveInfo.
            params.put("subLiveType", ChatRoomState.getInstance().getOrCreatePkInfo().isPkType() ? "4" : liveInfo.getSubLiveType());
            params.put("liveType", liveInfo.getLiveType());
        }
        HttpClient.postJsonRequest(
                fromWindow ? UrlConfig.followFamilyApi : UrlConfig.cancelFollowFamilyApi, params,
                new FlagResultCallback(callback, fromWindow));
    }


    /**
     * liveInfo must be non-null because its id is read here. The same LiveInfo object goes to
     * LiveInfoCallback2 along with the listener, and the request uses the same endpoint as
     * fetchLiveJson.
     */
    static void fetchLiveById(LiveInfo liveInfo, CompleteCallback<LiveInfo> panelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveInfo.getId());
        HttpClient.postJsonRequest(UrlConfig.roomDetailApi, params, new LiveInfoCallback2(liveInfo, panelListener));
    }


    /**
     * Posts liveId; ToggleResultCallback3 turns the reply into a Boolean.
     */
    public static void fetchHostFlag(String liveId, CompleteCallback<Boolean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.lightingEndApi, params, new ToggleResultCallback3(listener));
    }


    /**
     * LiveListParser builds the List<PkContributionInfo> for the listener.
     */
    public static void fetchAudienceList(String liveId, ResultCallback<List<PkContributionInfo>> apiResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.pkRankingListApi, params, new LiveListParser(apiResultListener));
    }


    /**
     * String fields use optString, so a missing key gives "". sortNo and peerlevel are read as
     * ints defaulting to 0. The head frame is the nested "pic" string, or "" when "headFrame" is
     * absent or not an object.
     */
    public static PkContributionInfo parseAudience(JSONObject user) {
        PkContributionInfo userInfo = new PkContributionInfo();
        userInfo.setAccid(user.optString("accid"));
        userInfo.setNickName(user.optString("nickName"));
        userInfo.setHeadImg(user.optString("headImg"));
        userInfo.setInviteCode(user.optString("inviteCode"));
        userInfo.setSex(user.optString("sex"));
        userInfo.setUserLevel(user.optString("userLevel"));

        userInfo.setSortNo(user.optInt("sortNo", 0));
        userInfo.setPeerlevel(user.optInt("peerlevel", 0));
        JSONObject headFrame = user.optJSONObject("headFrame");
        userInfo.setHeadFramePic(headFrame != null ? headFrame.optString("pic") : "");
        userInfo.setCostGold(user.optString("costGold"));
        return userInfo;
    }


    /**
     * Unlike parseAudience, peerlevel is kept as a string here. userIsFresh is false when missing,
     * and the head frame falls back to "" the same way.
     */
    public static UserInfoEntity parseUserInfo(JSONObject user) {
        UserInfoEntity userInfo = new UserInfoEntity();
        userInfo.setAccid(user.optString("accid"));
        userInfo.setNickName(user.optString("nickName"));
        userInfo.setHeadImg(user.optString("headImg"));
        userInfo.setInvitecode(user.optString("inviteCode"));
        userInfo.setSex(user.optString("sex"));
        userInfo.setAge(user.optString("age"));
        userInfo.setUserLevel(user.optString("userLevel"));
        userInfo.setId(user.optString("id"));
        userInfo.setPeerlevel(user.optString("peerlevel"));
        userInfo.setGoldMaster(user.optString("goldMaster"));
        userInfo.setSongName(user.optString("songName"));
        userInfo.setSinger(user.optString("singer"));
        userInfo.setPlace(user.optString("place"));
        userInfo.setUserIsFresh(user.optBoolean("userIsFresh"));
        JSONObject headFrame = user.optJSONObject("headFrame");
        userInfo.setHeadFrame(headFrame != null ? headFrame.optString("pic") : "");
        return userInfo;
    }


    /**
     * startId is sent as "liveId" and groupId as "targetAccid"; InviteSentCallback handles the
     * reply and nothing returns to the caller.
     */
    public static void removeTarget(String startId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", startId);
        params.put("targetAccid", groupId);
        HttpClient.postJsonRequest(UrlConfig.inviteMikeApi, params, new InviteSentCallback());
    }


    /**
     * "pullType" is always "2", and apiResultListener is a plain string sent as "subCallback"; cls
     * only chooses the liveType value below.
     */
    public static void fetchLiveList(String liveId, String apiResultListener, int cls, CompleteCallback<List<LiveInfo>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("pullType", "2");
        map.put("subCallback", apiResultListener);
        // room category 11 and 12 have their own liveType filter, any other means "0"
        String liveType;
        if (11 == cls) {
            liveType = "1";
        } else if (12 == cls) {
            liveType = "2";
        } else {
            liveType = "0";
        }
        map.put("liveType", liveType);
        HttpClient.postJsonRequest(UrlConfig.listNextLiveApi, map, new LiveListCallback(listener));
    }


    /**
     * groupPosition is sent as "groupId"; SeatCallback delivers a Seat.
     */
    public static void fetchSeatByInvite(String groupPosition, String invitedCode, CompleteCallback<Seat> seatInfoListener) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupPosition);
        params.put("inviteCode", invitedCode);
        HttpClient.postJsonRequest(UrlConfig.mikeInfoApi, params, new SeatCallback(seatInfoListener));
    }


    /**
     * state is sent as "acceptPk"; SimpleBooleanCallback turns the reply into a Boolean.
     */
    public static void respondPk(String liveId, String state, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("acceptPk", state);
        HttpClient.postJsonRequest(UrlConfig.savePkStatusApi, params, new SimpleBooleanCallback(callback));
    }


    /**
     * customDir is sent as "liveId" and onlyVideo as "closedVideo"; fetchUserByPosition reaches
     * the same request with an empty onlyVideo.
     */
    public static void fetchUserAtPosition(String customDir, String positionId, String onlyVideo, ResultCallback<UserInfoEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", customDir);
        params.put("positionId", positionId);
        params.put("closedVideo", onlyVideo);
        HttpClient.postJsonRequest(UrlConfig.applyMikeApi, params, new ObjectParseCallback(callback));
    }


    /**
     * No parameters, no retry; TagsParser builds the SelectableItem list.
     */
    public static void fetchRankList(CompleteCallback<List<SelectableItem>> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.backgroundLivePostApi, params, new TagsParser(callback));
    }


    /**
     * Same timing pattern as fetchWithRetry: a monotonic start stamp, 5000 ms and the id all go to
     * LiveInfoCallback. "pullType" is fixed at "2".
     */
    public static void fetchLiveWithPull(String familyGroupId, CompleteCallback<LiveInfo> listener) {
        long startTime = SystemClock.elapsedRealtime();

        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        params.put("pullType", "2");
        HttpClient.postJsonRequest(UrlConfig.getLiveApi, params, new LiveInfoCallback(listener, startTime, 5000L, familyGroupId));
    }


    /**
     * Fire-and-forget log with lowercase key "familyid"; NoOpCallback swallows the reply.
     */
    public static void reportFamilyType(String familyGroupId, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("familyid", familyGroupId);
        params.put("type", position);
        HttpClient.postJsonRequest(UrlConfig.createVoiceRoomLogApi, params, new NoOpCallback());
    }


    /**
     * familyName is sent as "speakType"; TipsCallback delivers a String.
     */
    public static void fetchSpeakState(String liveId, String familyName, CompleteCallback<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("speakType", familyName);
        HttpClient.postJsonRequest(UrlConfig.saveSpeakTypeApi, params, new TipsCallback(listener));
    }


    /**
     * flag is sent as "operator"; RoomActionCallback reports a Boolean to the ResultCallback.
     */
    public static void setOperator(String liveId, String flag, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("operator", flag);
        HttpClient.postJsonRequest(UrlConfig.changeOpponentVoiceApi, params, new RoomActionCallback(callback));
    }


    /**
     * BooleanCallback turns the reply into the result for the CompleteCallback.
     */
    public static void setSubLiveType(String liveId, String subLiveType, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("subLiveType", subLiveType);
        HttpClient.postJsonRequest(UrlConfig.saveSubLiveTypeApi, params, new BooleanCallback(callback));
    }


    /**
     * startId is sent as "type"; ChatroomListParser builds the RtcChannelInfo list.
     */
    public static void fetchChatList(String liveId, String startId, ResultCallback<List<RtcChannelInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", startId);
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.pkRecommendListApi, params, new ChatroomListParser(callback));
    }


    /**
     * A null or empty liveId returns silently without calling the listener; otherwise the id goes
     * out as "id".
     */
    public static void deleteById(String liveId, CompleteCallback<Boolean> listener) {
        if (TextUtils.isEmpty(liveId)) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        HttpClient.postJsonRequest(UrlConfig.quitLiveRoomApi, params, new BooleanCallback2(listener));
    }


    /**
     * ToggleResultCallback2 turns the reply into a Boolean.
     */
    public static void fetchLiveEnded(String liveId, CompleteCallback<Boolean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.lightingStartApi, params, new ToggleResultCallback2(listener));
    }


    /**
     * Same endpoint as fetchLiveById, but hands the caller the reply as a JSONObject through
     * ObjectDataCallback.
     */
    public static void fetchLiveJson(String liveId, CompleteCallback<JSONObject> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.roomDetailApi, params, new ObjectDataCallback(callback));
    }


    /**
     * Empty map; RecommendCallback delivers an ABRecommend.
     */
    public static void fetchRecommend(CompleteCallback<ABRecommend> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.guideNewUserToAuctionApi, params, new RecommendCallback(callback));
    }


    /**
     * songId is sent under lowercase "liveid" and type as "batchNo"; EmptyResponseCallbackB takes
     * the reply with no caller listener.
     */
    public static void submitBatch(String songId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", songId);
        params.put("batchNo", type);
        HttpClient.postJsonRequest(UrlConfig.auctionLogApi, params, new EmptyResponseCallbackB());
    }


    /**
     * groupId is sent as "paster" and startId as "text".
     */
    public static void fetchPasterText(String groupId, String startId, CompleteCallback<Boolean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("paster", groupId);
        params.put("text", startId);
        HttpClient.postJsonRequest(UrlConfig.saveLivePasterApi, params, new SaveCallback(listener));
    }


    /**
     * targetAccid is sent as "applyId" to deleteApplyMikeApi; RoomRequestCallback reports a
     * Boolean.
     */
    public static void acceptApply(String familyGroupId, String targetAccid, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", familyGroupId);
        params.put("applyId", targetAccid);
        HttpClient.postJsonRequest(UrlConfig.deleteApplyMikeApi, params, new RoomRequestCallback(callback));
    }

}
