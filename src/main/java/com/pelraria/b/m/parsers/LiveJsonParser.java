/*
 * Posts live-room requests and turns the server's JSON objects into live and chat-room beans. Each
 * request method fills a HashMap, adds location and invite code from XMParams where needed, and
 * posts it through HttpClient to a UrlConfig endpoint. The caller's listener goes to a response
 * wrapper from this package. Parsers read fields with the org.json opt getters, so a missing key
 * yields an empty string, 0 or false rather than an exception, and nested objects and arrays are
 * read only when present. parseLiveInfo is the central parser: parseLiveStart calls it, it calls
 * parseNamingUser, and it updates the PkManager singleton whenever PK data is present.
 */
package com.pelraria.b.m.parsers;

import android.os.SystemClock;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.AuctionRelationTopResult;
import com.pelraria.busniess.chatroom.bean.ChatRoomConditionBean;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.busniess.chatroom.bean.UserExtraInfo;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkOpponentInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.live.bean.UserCardMasterBean;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;
import com.pelraria.live.callback.ChatRoomDataCallbackInterface;
import com.pelraria.live.callback.FollowDataCallback;
import com.pelraria.live.callback.FollowRecommendCallback;
import com.pelraria.live.callback.LiveEventListener;
import com.pelraria.live.callback.LiveListCallback;
import com.pelraria.live.callback.LiveLotteryListener;
import com.pelraria.live.callback.LiveTagsCallback;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.PkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holder of static methods with no fields of its own; the only state any method touches outside
 * its return value is the PkManager singleton, set in parseLiveInfo.
 */
public class LiveJsonParser {
    public static void requestLiveConfig(LiveListCallback liveListCallback) {
        // No parameters are needed for this endpoint, so an empty map is posted.
        HashMap<String, String> params = new HashMap<>();
        // Returns at once; the result reaches liveListCallback only through the StringListCallback
        // wrapper.
        HttpClient.postJsonRequest(UrlConfig.tagIndexApi, params, new StringListCallback(liveListCallback));
    }

    /**
     * Posts the family group id to familyLiveInfoApi; the caller receives the response through
     * LiveDetailCallback as a CompleteCallback of JSONObject.
     */
    public static void fetchFamilyGroupInfo(String familyGroupId, CompleteCallback<JSONObject> dataCallbackObj) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("familyGroupId", familyGroupId);
        HttpClient.postJsonRequest(UrlConfig.familyLiveInfoApi, paramMap, new LiveDetailCallback(dataCallbackObj));
    }

    public static void fetchGroupInfo(String groupId, ChatRoomCreateCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        // The fully qualified name is required because the imported
        // com.pelraria.chatroom.callback.ChatRoomCreateCallback has the same simple name as this
        // package's wrapper class.
        HttpClient.postJsonRequest(UrlConfig.familyAllLiveInfoApi, map, new com.pelraria.b.m.parsers.ChatRoomCreateCallback(callback));
    }

    /**
     * Despite the endpoint name, the only parameter sent is the caller's inviteCode; the response
     * goes through InviteCodeRoomCallback.
     */
    public static void fetchRoomByInviteCode(String inviteCode, LiveTagsCallback liveTagsCallback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("inviteCode", inviteCode);
        HttpClient.postJsonRequest(UrlConfig.liveTagsApi, paramMap, new InviteCodeRoomCallback(liveTagsCallback));
    }

    public static void fetchLiveListByType(String liveType, FollowDataCallback followDataCallback) {
        Map<String, String> paramMap = new HashMap<>();
        // pageStr is always empty and pullType is always "2" here; the caller cannot pass a paging
        // cursor, unlike fetchRecommendLives.
        paramMap.put("pageStr", "");
        paramMap.put("pullType", "2");
        paramMap.put("liveType", liveType);
        // Coordinates come from XMParams at call time, not from the caller, so they reflect
        // whatever XMParams holds when the request is built.
        paramMap.put("lng", XMParams.getLng());
        paramMap.put("lat", XMParams.getLat());
        // The inviteCode parameter carries the value of XMParams.getInviteCode(), not a
        // caller-supplied invite code.
        paramMap.put("inviteCode", XMParams.getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.followLiveListApi, paramMap, new FollowListCallback(followDataCallback));
    }

    /**
     * Same fixed pullType and XMParams coordinates as fetchLiveListByType, but the page cursor
     * comes from the caller and no liveType or inviteCode is sent.
     */
    public static void fetchRecommendLives(String pageStr, FollowRecommendCallback followRecommendCallback) {
        Map<String, String> paramMap = new HashMap<>();
        // String.valueOf turns a null pageStr into the four-character string "null", so a null
        // cursor is sent as that text rather than being omitted.
        paramMap.put("pageStr", String.valueOf(pageStr));
        paramMap.put("pullType", "2");
        paramMap.put("lng", XMParams.getLng());
        paramMap.put("lat", XMParams.getLat());
        // Fully qualified for the same reason as in fetchGroupInfo: the imported listener
        // interface FollowRecommendCallback shares its simple name with this package's wrapper.
        HttpClient.postJsonRequest(UrlConfig.listRecommendLiveApi, paramMap, new com.pelraria.b.m.parsers.FollowRecommendCallback(followRecommendCallback));
    }

    /**
     * Sends only liveType, to luckDrawBannerApi, and delivers the response to a
     * LiveLotteryListener through LiveLotteryCallback.
     */
    public static void fetchLiveTags(String liveType, LiveLotteryListener callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("liveType", liveType);
        // Uses HttpClient.postParamsNoRetry instead of postJsonRequest, the only request in this
        // class that does.
        HttpClient.postParamsNoRetry(UrlConfig.luckDrawBannerApi, requestParams, new LiveLotteryCallback(callback));
    }

    /**
     * Parameter order here is tagId, callBack, liveType, while the map is filled with callBack
     * first; map order does not matter, but callers must pass arguments in the signature's order.
     */
    public static void fetchLivesByTag(String tagId, String callBack, String liveType, ChatRoomDataCallbackInterface callbackInterface) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("callBack", callBack);
        paramMap.put("tagId", tagId);
        paramMap.put("liveType", liveType);
        // As in fetchLiveListByType, inviteCode is filled from XMParams.getInviteCode(). callBack
        // is passed through unchanged from the caller.
        paramMap.put("inviteCode", XMParams.getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.liveListApi, paramMap, new RecommendListCallback(callbackInterface));
    }

    /**
     * The caller's accid is sent under the key targetAccid; VoidCallback hands the outcome to
     * liveEventListener.
     */
    public static void sendLiveTips(String liveId, String tips, String accid, LiveEventListener liveEventListener) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("liveId", liveId);
        paramMap.put("tips", tips);
        paramMap.put("targetAccid", accid);
        HttpClient.postJsonRequest(UrlConfig.sendLiveTipsApi, paramMap, new VoidCallback(liveEventListener));
    }

    /**
     * Flat copy of chat-room header fields; key spellings such as onwerAccid and
     * isPublicVideoMulty must match the server exactly, since a mismatch silently yields "" or 0.
     */
    public static ChatRoomSimpleInfoBean parseChatRoomSimpleInfo(JSONObject json) {
        ChatRoomSimpleInfoBean chatRoomSimpleInfoBean = new ChatRoomSimpleInfoBean();
        chatRoomSimpleInfoBean.setCover(json.optString("cover"));
        chatRoomSimpleInfoBean.setTitle(json.optString("title"));
        chatRoomSimpleInfoBean.setNotice(json.optString("notice"));
        chatRoomSimpleInfoBean.setHeadImg(json.optString("headImg"));
        chatRoomSimpleInfoBean.setLiveIdentify(json.optString("liveIdentify"));
        chatRoomSimpleInfoBean.setNickName(json.optString("nickName"));
        chatRoomSimpleInfoBean.setOnwerAccid(json.optString("onwerAccid"));
        chatRoomSimpleInfoBean.setOwnerInviteCode(json.optString("ownerInviteCode"));
        chatRoomSimpleInfoBean.setSex(json.optString("sex"));
        chatRoomSimpleInfoBean.setAge(json.optInt("age"));
        chatRoomSimpleInfoBean.setUserLevel(json.optInt("userLevel"));
        // The JSON key is isMember while the setter is setMember; optBoolean gives false when the
        // key is absent.
        chatRoomSimpleInfoBean.setMember(json.optBoolean("isMember"));
        chatRoomSimpleInfoBean.setIsPublicChat(json.optString("isPublicChat"));
        chatRoomSimpleInfoBean.setIsPublicAudioLive(json.optString("isPublicAudioLive"));
        chatRoomSimpleInfoBean.setIsPublicVideoMulty(json.optString("isPublicVideoMulty"));
        chatRoomSimpleInfoBean.setFamilyGroupId(json.optString("familyGroupId"));
        chatRoomSimpleInfoBean.setFamilyGroupName(json.optString("familyGroupName"));
        chatRoomSimpleInfoBean.setUpMikeType(json.optString("upMikeType"));
        chatRoomSimpleInfoBean.setFansNum(json.optString("fansNum"));
        chatRoomSimpleInfoBean.setMemberNum(json.optString("memberNum"));
        chatRoomSimpleInfoBean.setFollowFamily(json.optInt("followFamily"));
        // Manager list is set only when the array exists and has at least one element; for an
        // absent or empty array setManagerUserInfos is never called, and the bean keeps its own
        // default.
        JSONArray userList = json.optJSONArray("managerUserInfos");
        if (userList != null && userList.length() > 0) {
            List<FamilyMemberInfo> memberInfos = new ArrayList<>();
            for (int i = 0; i < userList.length(); i++) {
                FamilyMemberInfo familyMemberInfo = new FamilyMemberInfo();
                // Precondition: every element of managerUserInfos is a JSON object, since the
                // result is dereferenced directly below.
                JSONObject object = userList.optJSONObject(i);
                familyMemberInfo.setAccid(object.optString("accid"));
                familyMemberInfo.setInviteCode(object.optString("inviteCode"));
                familyMemberInfo.setNickName(object.optString("nickName"));
                familyMemberInfo.setHeadImg(object.optString("headImg"));
                // The JSON key role is stored as the role code, and roleName is stored separately
                // as its display text.
                familyMemberInfo.setRoleCode(object.optString("role"));
                familyMemberInfo.setRoleName(object.optString("roleName"));
                memberInfos.add(familyMemberInfo);
            }
            chatRoomSimpleInfoBean.setManagerUserInfos(memberInfos);
        }
        return chatRoomSimpleInfoBean;
    }

    /**
     * Same parameters as fetchLiveListByType minus inviteCode, posted to listFollowedLiveApi with
     * FollowTabCallback instead of followLiveListApi with FollowListCallback.
     */
    public static void fetchLiveListPage(String liveType, FollowDataCallback followDataCallback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageStr", "");
        paramMap.put("pullType", "2");
        paramMap.put("liveType", liveType);
        paramMap.put("lng", XMParams.getLng());
        paramMap.put("lat", XMParams.getLat());
        HttpClient.postJsonRequest(UrlConfig.listFollowedLiveApi, paramMap, new FollowTabCallback(followDataCallback));
    }

    /**
     * Every field, including viewerNum, hotValue and the batch fields, is kept as a string, so
     * numeric values arrive as their text, for example 120 becomes "120".
     */
    public static LiveRecommendTabAudioBean parseRecommendTabAudio(JSONObject json) {
        LiveRecommendTabAudioBean liveRecommendTabAudioBean = new LiveRecommendTabAudioBean();
        liveRecommendTabAudioBean.setId(json.optString("id"));
        liveRecommendTabAudioBean.setBatchidx(json.optString("batchidx"));
        liveRecommendTabAudioBean.setBatchpgnum(json.optString("batchpgnum"));
        liveRecommendTabAudioBean.setAccid(json.optString("accid"));
        liveRecommendTabAudioBean.setCover(json.optString("cover"));
        liveRecommendTabAudioBean.setGroupId(json.optString("groupId"));
        liveRecommendTabAudioBean.setHeadImg(json.optString("headImg"));
        liveRecommendTabAudioBean.setLiveType(json.optString("liveType"));
        liveRecommendTabAudioBean.setNickName(json.optString("nickName"));
        liveRecommendTabAudioBean.setNotice(json.optString("notice"));
        liveRecommendTabAudioBean.setTitle(json.optString("title"));
        liveRecommendTabAudioBean.setViewerNum(json.optString("viewerNum"));
        liveRecommendTabAudioBean.setRoomId(json.optString("roomId"));
        liveRecommendTabAudioBean.setHasRedPkg(json.optString("hasRedPkg"));
        liveRecommendTabAudioBean.setHotValue(json.optString("hotValue"));
        return liveRecommendTabAudioBean;
    }

    /**
     * Head frame with picture and expiry, both as strings; parseLiveUserInfo and parseUserCard
     * reuse this, while parseNamingUser builds the same object inline.
     */
    public static HeadFrameListBean parseHeadFrame(JSONObject json) {
        HeadFrameListBean headFrameListBean = new HeadFrameListBean();
        headFrameListBean.setPic(json.optString("pic"));
        headFrameListBean.setExpireTime(json.optString("expireTime"));
        return headFrameListBean;
    }

    /**
     * Builds the full live-room model: scalar fields first, then optional PK state, callback data,
     * the seat list, seat user images, ranking and naming info.
     */
    public static LiveInfo parseLiveInfo(JSONObject json) {
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.setAnchorLevel(json.optString("anchorLevel"));
        liveInfo.setArchorRoomPoints(json.optString("archorRoomPoints"));
        liveInfo.setCover(json.optString("cover"));
        liveInfo.setId(json.optString("id"));
        liveInfo.setPullUrl(json.optString("pullUrl"));
        liveInfo.setRoomId(json.optString("roomId"));
        liveInfo.setStatus(json.optString("status"));
        liveInfo.setTitle(json.optString("title"));
        liveInfo.setViewerNum(json.optString("viewerNum"));
        liveInfo.setGroupId(json.optString("groupId"));
        liveInfo.setAccId(json.optString("accid"));
        liveInfo.setFollowed(json.optString("followed"));
        // The key here is lowercase invitecode, unlike inviteCode used by the other parsers in
        // this class.
        liveInfo.setInviteCode(json.optString("invitecode"));
        liveInfo.setNickName(json.optString("nickName"));
        liveInfo.setHeadImg(json.optString("headImg"));
        liveInfo.setCreateTime(json.optString("createTime"));
        liveInfo.setBatchpgnum(json.optString("batchpgnum"));
        liveInfo.setBatchidx(json.optString("batchidx"));
        liveInfo.setLiveLocation(json.optString("liveLocation"));
        liveInfo.setLiveType(json.optString("liveType"));
        liveInfo.setRtcToken(json.optString("rtcToken"));
        liveInfo.setLiveIdentity(json.optString("liveIdentity"));
        liveInfo.setTag(json.optString("tag"));
        liveInfo.setFamilyGroupId(json.optString("familyGroupId"));
        liveInfo.setInFamily(json.optBoolean("inFamily"));
        liveInfo.setUpMikeType(json.optString("upMikeType"));
        liveInfo.setIsPublicAudioLive(json.optString("isPublicAudioLive"));
        liveInfo.setIsPublicChat(json.optString("isPublicChat"));
        liveInfo.setWaitUpPositionNum(json.optInt("waitUpPositionNum"));
        liveInfo.setFollowFamily(json.optInt("followFamily"));
        liveInfo.setSuperManager(json.optBoolean("superManager"));
        liveInfo.setRole(json.optString("role"));
        liveInfo.setAcceptPk(json.optString("acceptPk"));
        liveInfo.setPkStatus(json.optString("pkStatus"));
        liveInfo.setNotice(json.optString("notice"));
        liveInfo.setSpeakType(json.optString("speakType"));
        liveInfo.setHasRedPkg(json.optString("hasRedPkg"));
        liveInfo.setAudioBackground(json.optString("audioBackground"));
        liveInfo.setAudioBackVicestyle(json.optString("audioBackVicestyle"));
        liveInfo.setSubLiveType(json.optString("subLiveType"));
        liveInfo.setCharmLevel(json.optString("charmLevel"));
        liveInfo.setWealthLevel(json.optString("wealthLevel"));
        // The JSON key userIsFresh feeds setFresh; absent means false.
        liveInfo.setFresh(json.optBoolean("userIsFresh"));
        liveInfo.setFreshTag(json.optString("freshTag"));
        liveInfo.setLiveTag(json.optString("liveTag"));
        // PK state is built only when livePkInfo is an object; when it is absent, liveInfo gets no
        // PK state and PkManager is left unchanged.
        JSONObject pkInfoJson = json.optJSONObject("livePkInfo");
        if (pkInfoJson != null) {
            PkRoomState pkRoomState = new PkRoomState();
            // The PkRoomState is attached before it is filled; because the same object is
            // referenced, every later setter call shows through liveInfo.
            liveInfo.setLivePkInfo(pkRoomState);
            // Values go to setters by key as written: pkRoomId is stored as the description,
            // countdownTime as the start time, pkStatus as the type, punishTime as the total
            // amount, acceptPk as the room code, type as the time limit and winningStreakTimes as
            // the PK count. Readers of PkRoomState must use this mapping.
            pkRoomState.setDescription(pkInfoJson.optString("pkRoomId"));
            pkRoomState.setStartTime(pkInfoJson.optLong("countdownTime"));
            // Countdown end on the elapsed-realtime clock
            pkRoomState.setEndTime(pkInfoJson.optLong("countdownTime") + SystemClock.elapsedRealtime());
            pkRoomState.setType(pkInfoJson.optString("pkStatus"));
            pkRoomState.setTotalAmount(pkInfoJson.optLong("punishTime"));
            pkRoomState.setRoomCode(pkInfoJson.optString("acceptPk"));
            pkRoomState.setTimeLimit(pkInfoJson.optInt("type"));
            pkRoomState.setPkTimes(pkInfoJson.optInt("winningStreakTimes"));
            // Side effect on the shared PkManager singleton: pkStatus is read again as an int, so
            // a numeric string such as "1" becomes 1, and a missing or non-numeric value becomes
            // 0.
            PkManager.getInstance().setPkMode(pkInfoJson.optInt("pkStatus"));
            List<PkContributionInfo> rankList = new ArrayList<>();
            // Both rank lists are created and attached before their JSON is read, so they are
            // never null, only empty when the rank objects or their list arrays are absent.
            pkRoomState.setRankList(rankList);
            JSONObject destRankJson = pkInfoJson.optJSONObject("destPkRankVo");
            if (destRankJson != null) {
                // On the destination side, userPkNum is stored as the state and totalPkValue as
                // the guest count, and the entries of the list go into rankList.
                pkRoomState.setState(destRankJson.optInt("userPkNum"));
                pkRoomState.setGuestCount(destRankJson.optInt("totalPkValue"));
                JSONArray destRankArray = destRankJson.optJSONArray("list");
                if (destRankArray != null) {
                    for (int i = 0; i < destRankArray.length(); i++) {
                        // Each entry is converted by LiveRoomApi.parseAudience, in array order.
                        rankList.add(LiveRoomApi.parseAudience(destRankArray.optJSONObject(i)));
                    }
                }
            }
            List<PkContributionInfo> contributors = new ArrayList<>();
            pkRoomState.setContributors(contributors);
            JSONObject selfRankJson = pkInfoJson.optJSONObject("selfPkRankVo");
            if (selfRankJson != null) {
                // The self side stores userPkNum as maxSeats and totalPkValue as the round,
                // mirroring the destination side, and its list entries go into contributors.
                pkRoomState.setMaxSeats(selfRankJson.optInt("userPkNum"));
                pkRoomState.setRound(selfRankJson.optInt("totalPkValue"));
                JSONArray selfRankArray = selfRankJson.optJSONArray("list");
                if (selfRankArray != null) {
                    for (int i = 0; i < selfRankArray.length(); i++) {
                        contributors.add(LiveRoomApi.parseAudience(selfRankArray.optJSONObject(i)));
                    }
                }
            }
            // Opponent data is stored by key as written: accid in title, followed in hint, headImg
            // in icon, inviteCode in color, voiceStatus in desc, liveId in url, nickName in label,
            // cover in tag and title in imageUrl. The opponent's winning streak goes to level.
            JSONObject destLiverJson = pkInfoJson.optJSONObject("destLiver");
            if (destLiverJson != null) {
                PkOpponentInfo pkOpponentInfo = new PkOpponentInfo();
                pkRoomState.setOpponent(pkOpponentInfo);
                pkOpponentInfo.setTitle(destLiverJson.optString("accid"));
                pkOpponentInfo.setHint(destLiverJson.optString("followed"));
                pkOpponentInfo.setIcon(destLiverJson.optString("headImg"));
                pkOpponentInfo.setColor(destLiverJson.optString("inviteCode"));
                pkOpponentInfo.setDesc(destLiverJson.optString("voiceStatus"));
                pkOpponentInfo.setUrl(destLiverJson.optString("liveId"));
                pkOpponentInfo.setLabel(destLiverJson.optString("nickName"));
                pkOpponentInfo.setTag(destLiverJson.optString("cover"));
                pkOpponentInfo.setImageUrl(destLiverJson.optString("title"));
                pkOpponentInfo.setLevel(destLiverJson.optInt("winningStreakTimes"));
            }
            // The pkChannelToken object is passed to AudioPkChannelToken.parse even when it is
            // absent, in which case optJSONObject supplies null.
            pkRoomState.setHost(AudioPkChannelToken.parse(pkInfoJson.optJSONObject("pkChannelToken")));
            // The bonusDesc text is stored as the PK notice, separate from the room notice set
            // earlier from the top-level notice key.
            pkRoomState.setNotice(pkInfoJson.optString("bonusDesc"));
            JSONArray selfSeatArray = pkInfoJson.optJSONArray("selfLivePositions");
            // CopyOnWriteArrayList lets the list be iterated while other code adds or replaces
            // seats, without a ConcurrentModificationException.
            CopyOnWriteArrayList<Seat> leftSeats = new CopyOnWriteArrayList<>();
            if (selfSeatArray != null) {
                for (int i = 0; i < selfSeatArray.length(); i++) {
                    JSONObject seatJson = selfSeatArray.optJSONObject(i);
                    // Non-object array elements are skipped, so the seat count can be lower than
                    // the array length.
                    if (seatJson != null) {
                        Seat seat = Seat.parserSeat(seatJson);
                        // Boss and birthday seats use seat type 2
                        if (seat.isBossSeat() || seat.isBirthday()) {
                            seat.setSeatType(2);
                        }
                        leftSeats.add(seat);
                    }
                }
            }
            pkRoomState.setLeftSeats(leftSeats);
            // The key is desLivePositions, without a t; these seats fill the right side and get
            // the same seat-type 2 override as the left side.
            JSONArray destSeatArray = pkInfoJson.optJSONArray("desLivePositions");
            CopyOnWriteArrayList<Seat> rightSeats = new CopyOnWriteArrayList<>();
            if (destSeatArray != null) {
                for (int i = 0; i < destSeatArray.length(); i++) {
                    JSONObject seatJson = destSeatArray.optJSONObject(i);
                    if (seatJson != null) {
                        Seat seat = Seat.parserSeat(seatJson);
                        if (seat.isBossSeat() || seat.isBirthday()) {
                            seat.setSeatType(2);
                        }
                        rightSeats.add(seat);
                    }
                }
            }
            pkRoomState.setRightSeats(rightSeats);
        }
        // Only an object value is kept, and it is kept as its JSON text; a callback given as a
        // plain string or number is ignored.
        JSONObject callbackJson = json.optJSONObject("callback");
        if (callbackJson != null) {
            liveInfo.setCallback(callbackJson.toString());
        }
        // The main seat list is always set, and is empty when livePositions is absent. Unlike the
        // PK seat lists, boss and birthday seats here keep the type parserSeat gave them.
        JSONArray seatArray = json.optJSONArray("livePositions");
        CopyOnWriteArrayList<Seat> seats = new CopyOnWriteArrayList<>();
        if (seatArray != null) {
            for (int i = 0; i < seatArray.length(); i++) {
                JSONObject seatJson = seatArray.optJSONObject(i);
                if (seatJson != null) {
                    seats.add(Seat.parserSeat(seatJson));
                }
            }
        }
        liveInfo.setSeats(seats);
        JSONArray userImgArray = json.optJSONArray("livePosUserImgs");
        List<String> userImgs = new ArrayList<>();
        // optString stringifies each element, so non-string entries become their text form and the
        // list length always equals the array length.
        if (userImgArray != null) {
            for (int i = 0; i < userImgArray.length(); i++) {
                userImgs.add(userImgArray.optString(i));
            }
        }
        liveInfo.setLivePosUserImgs(userImgs);
        liveInfo.setHotValue(json.optString("hotValue"));
        liveInfo.setLivePaster(json.optString("livePaster"));
        liveInfo.setTypeTagIcon(json.optString("typeTagIcon"));
        liveInfo.setActivityTagIcon(json.optString("activityTagIcon"));
        liveInfo.setRankIcon(json.optString("rankIcon"));
        liveInfo.setIsRecommend(json.optString("isRecommend"));
        liveInfo.setSex(json.optString("sex"));
        liveInfo.setTotalGiftCoin(json.optString("totalGiftCoin"));
        // Naming user is parsed only when the object exists, including its optional head frame,
        // through parseNamingUser.
        JSONObject namingUserJson = json.optJSONObject("namingUser");
        if (namingUserJson != null) {
            liveInfo.setNamingUser(parseNamingUser(namingUserJson));
        }
        // Weekly rank values are set only when weekStartRank is present; otherwise rankNum and the
        // gift icon fields keep the LiveInfo defaults.
        JSONObject weekRankJson = json.optJSONObject("weekStartRank");
        if (weekRankJson != null) {
            liveInfo.setRankNum(weekRankJson.optInt("rank"));
            liveInfo.setWeekGiftIcon(weekRankJson.optString("giftIcon"));
            liveInfo.setWeekGiftIconId(weekRankJson.optString("giftId"));
        }
        // When screenDirector is absent, the explicit fallback "2" is stored instead of the empty
        // string the other optString calls would give.
        liveInfo.setScreenDirector(json.optString("screenDirector", "2"));
        liveInfo.setPlayingSong(json.optString("playingSong"));
        liveInfo.setWidthHightSize(json.optString("widthHightSize"));
        liveInfo.setChannelType(json.optString("channelType"));
        liveInfo.setAge(json.optString("age"));
        // The key is spelled prettyAcountObj; only its number field is kept, and only when the
        // object exists.
        JSONObject prettyAccountJson = json.optJSONObject("prettyAcountObj");
        if (prettyAccountJson != null) {
            liveInfo.setPrettyAcount(prettyAccountJson.optString("number"));
        }
        liveInfo.setTagImg(json.optString("tagImg"));
        return liveInfo;
    }

    /**
     * Tag entry with id, name, sequence and image, all read as strings, so seq compares as text,
     * not as a number.
     */
    public static LiveLabelBean parseLiveLabel(JSONObject json) {
        LiveLabelBean liveLabelBean = new LiveLabelBean();
        liveLabelBean.setId(json.optString("id"));
        liveLabelBean.setName(json.optString("name"));
        liveLabelBean.setSeq(json.optString("seq"));
        liveLabelBean.setImg(json.optString("img"));
        return liveLabelBean;
    }

    /**
     * Stream start data sits at the top level, while the room model comes from the nested liveInfo
     * object; without liveInfo, the bean carries no LiveInfo and no seats.
     */
    public static LiveStartBean parseLiveStart(JSONObject json) {
        LiveStartBean liveStartBean = new LiveStartBean();
        liveStartBean.setStreamId(json.optString("streamId"));
        liveStartBean.setSdkAppId(json.optString("sdkAppId"));
        liveStartBean.setId(json.optString("id"));
        liveStartBean.setUserId(json.optString("userId"));
        liveStartBean.setRoomId(json.optString("roomId"));
        liveStartBean.setNickName(json.optString("nickName"));
        liveStartBean.setHeadImg(json.optString("headImg"));
        liveStartBean.setGroupId(json.optString("groupId"));
        liveStartBean.setPushUrl(json.optString("pushUrl"));
        liveStartBean.setRtcToken(json.optString("rtcToken"));
        liveStartBean.setCover(json.optString("cover"));
        liveStartBean.setViewerNum(json.optString("viewerNum"));
        liveStartBean.setTitle(json.optString("title"));
        JSONObject liveInfoJson = json.optJSONObject("liveInfo");
        if (liveInfoJson != null) {
            // parseLiveInfo has already set seats from the nested object's livePositions; the
            // steps below replace them.
            LiveInfo liveInfo = parseLiveInfo(liveInfoJson);
            liveStartBean.setLiveInfo(liveInfo);
            JSONArray seatArray = json.optJSONArray("livePositions");
            CopyOnWriteArrayList<Seat> seats = new CopyOnWriteArrayList<>();
            if (seatArray != null) {
                for (int i = 0; i < seatArray.length(); i++) {
                    JSONObject seatJson = seatArray.optJSONObject(i);
                    if (seatJson != null) {
                        seats.add(Seat.parserSeat(seatJson));
                    }
                }
            }
            liveInfo.setSeats(seats);
        }
        return liveStartBean;
    }

    public static LiveUserInfoBean parseLiveUserInfo(JSONObject json) {
        LiveUserInfoBean liveUserInfoBean = new LiveUserInfoBean();
        liveUserInfoBean.setAccid(json.optString("accid"));
        // age is read as an int while userLevel is kept as a string, so a JSON value of 25 for age
        // and 3 for level gives 25 and "3".
        liveUserInfoBean.setAge(json.optInt("age"));
        liveUserInfoBean.setHeadImg(json.optString("headImg"));
        liveUserInfoBean.setInviteCode(json.optString("inviteCode"));
        liveUserInfoBean.setNickName(json.optString("nickName"));
        liveUserInfoBean.setSex(json.optString("sex"));
        liveUserInfoBean.setUserLevel(json.optString("userLevel"));
        liveUserInfoBean.setCostGold(json.optString("costGold"));
        liveUserInfoBean.setPeerlevel(json.optString("peerlevel"));
        JSONObject headFrameJson = json.optJSONObject("headFrame");
        if (headFrameJson != null) {
            liveUserInfoBean.setHeadFrame(parseHeadFrame(headFrameJson));
        }
        return liveUserInfoBean;
    }

    public static NamingUserBean parseNamingUser(JSONObject json) {
        NamingUserBean namingUserBean = new NamingUserBean();
        // Builds the head frame inline with the same pic and expireTime keys that parseHeadFrame
        // reads; the two must be changed together.
        namingUserBean.setNickName(json.optString("nickName"));
        namingUserBean.setAccid(json.optString("accid"));
        namingUserBean.setInviteCode(json.optString("inviteCode"));
        namingUserBean.setHeadImg(json.optString("headImg"));
        JSONObject headFrameJson = json.optJSONObject("headFrame");
        if (headFrameJson != null) {
            HeadFrameListBean headFrameListBean = new HeadFrameListBean();
            headFrameListBean.setPic(headFrameJson.optString("pic"));
            headFrameListBean.setExpireTime(headFrameJson.optString("expireTime"));
            namingUserBean.setHeadFrame(headFrameListBean);
        }
        return namingUserBean;
    }

    /**
     * A missing enough key reads as false.
     */
    public static ChatRoomConditionBean parseChatRoomCondition(JSONObject json) {
        ChatRoomConditionBean chatRoomCondition = new ChatRoomConditionBean();
        chatRoomCondition.setEnough(json.optBoolean("enough"));
        chatRoomCondition.setToast(json.optString("toast"));
        return chatRoomCondition;
    }

    /**
     * Builds the user card: flat profile fields, then optional sub-objects for head frame, family
     * title, master info, relations and family, each set only when present.
     */
    public static UserCardBean parseUserCard(JSONObject json) {
        UserCardBean userCardBean = new UserCardBean();
        userCardBean.setOtherAccid(json.optString("otherAccid"));
        userCardBean.setPlace(json.optString("place"));
        userCardBean.setFansNum(json.optString("fansNum"));
        userCardBean.setFollowNum(json.optString("followNum"));
        userCardBean.setHeadImg(json.optString("headImg"));
        userCardBean.setInvitecode(json.optString("invitecode"));
        userCardBean.setNickName(json.optString("nickName"));
        userCardBean.setSendGoldCoin(json.optString("sendGoldCoin"));
        userCardBean.setSex(json.optString("sex"));
        userCardBean.setAge(json.optInt("age"));
        userCardBean.setCharmLevel(json.optString("charmLevel"));
        userCardBean.setWealthLevel(json.optString("wealthLevel"));
        userCardBean.setMutualStatus(json.optString("mutualStatus"));
        userCardBean.setPeerlevel(json.optString("peerlevel"));
        userCardBean.setSuperRGrade(json.optString("superRGrade"));
        userCardBean.setBeautnum(json.optString("beautnum"));
        userCardBean.setRequiredWealth(json.optString("requiredWealth"));
        // Key spellings requiredClarm and beautnum are read as they stand; the server must send
        // exactly these names.
        userCardBean.setRequiredClarm(json.optString("requiredClarm"));
        userCardBean.setWealthUpgradeEmpiric(json.optString("wealthUpgradeEmpiric"));
        userCardBean.setCharmUpgradeEmpiric(json.optString("charmUpgradeEmpiric"));
        userCardBean.setSuperROnoff(json.optString("superROnoff"));
        JSONObject headFrameJson = json.optJSONObject("headFrame");
        if (headFrameJson != null) {
            userCardBean.setHeadFrame(parseHeadFrame(headFrameJson));
        }
        JSONObject titleJson = json.optJSONObject("familyPersonalTitle");
        if (titleJson != null) {
            // In familyPersonalTitle, the nickName key fills the title giver's nickname and pic
            // fills the title gift picture, not the card owner's own nickname or avatar.
            String titleName = titleJson.optString("titleName");
            String backColor = titleJson.optString("backColor");
            String backImg = titleJson.optString("backImg");
            String giveNickName = titleJson.optString("nickName");
            String giftPic = titleJson.optString("pic");
            userCardBean.setTitleName(titleName);
            userCardBean.setBackColor(backColor);
            userCardBean.setBackImg(backImg);
            userCardBean.setTitleGiftPic(giftPic);
            userCardBean.setTitleGiveNickName(giveNickName);
        }
        // masterInformation is set only when present; its bool key is read with optBoolean and is
        // false when absent.
        JSONObject masterJson = json.optJSONObject("masterInformation");
        if (masterJson != null) {
            UserCardMasterBean userCardMasterBean = new UserCardMasterBean();
            userCardMasterBean.setMasterAccid(masterJson.optString("masterAccid"));
            userCardMasterBean.setHeadImg(masterJson.optString("headImg"));
            userCardMasterBean.setLiveId(masterJson.optString("liveId"));
            userCardMasterBean.setLiveType(masterJson.optString("liveType"));
            userCardMasterBean.setBool(masterJson.optBoolean("bool"));
            userCardBean.setUserCardMasterBean(userCardMasterBean);
        }
        userCardBean.setAuctionRelationship(json.optString("auctionRelationship"));
        userCardBean.setIsItCute(json.optString("isItCute"));
        // A relation result is created whenever userRelation exists, even with no top array, in
        // which case the list is empty and the status still comes from count.
        JSONObject relationJson = json.optJSONObject("userRelation");
        if (relationJson != null) {
            AuctionRelationTopResult auctionRelationTopResult = new AuctionRelationTopResult();
            JSONArray topArray = relationJson.optJSONArray("top");
            List<AuctionRelationTopBean> topList = new ArrayList<>();
            if (topArray != null) {
                for (int i = 0; i < topArray.length(); i++) {
                    // Precondition: every element of top is an object, since topJson is
                    // dereferenced right away.
                    JSONObject topJson = topArray.optJSONObject(i);
                    AuctionRelationTopBean auctionRelationTopBean = new AuctionRelationTopBean();
                    JSONObject userJson = topJson.optJSONObject("user");
                    // A UserBean is always attached; when user is absent it stays unfilled rather
                    // than null.
                    AuctionRelationTopBean.UserBean userBean = new AuctionRelationTopBean.UserBean();
                    if (userJson != null) {
                        userBean.setHeadImg(userJson.optString("headImg"));
                        userBean.setNickName(userJson.optString("nickName"));
                    }
                    auctionRelationTopBean.setUser(userBean);
                    auctionRelationTopBean.setRelation_type(topJson.optString("relation_type"));
                    auctionRelationTopBean.setRelation_name(topJson.optString("relation_name"));
                    auctionRelationTopBean.setRelation_icon(topJson.optString("relation_icon"));
                    topList.add(auctionRelationTopBean);
                }
            }
            auctionRelationTopResult.setRelationTopList(topList);
            // The relation count is stored through setStatus; for example, count 3 gives a status
            // of 3, and an absent count gives 0.
            auctionRelationTopResult.setStatus(relationJson.optInt("count"));
            userCardBean.setUserRelation(auctionRelationTopResult);
        }
        JSONObject familyJson = json.optJSONObject("familyInfo");
        // Family fields are stored by key as written: familyGroupId in name, groupHeadImg in
        // label, familyGroupName in description, memeberNum in detail, jumpUrl in remark,
        // isPublicChat in extra and role in note.
        if (familyJson != null) {
            UserExtraInfo userExtraInfo = new UserExtraInfo();
            userExtraInfo.setName(familyJson.optString("familyGroupId"));
            userExtraInfo.setLabel(familyJson.optString("groupHeadImg"));
            userExtraInfo.setDescription(familyJson.optString("familyGroupName"));
            userExtraInfo.setDetail(familyJson.optString("memeberNum"));
            userExtraInfo.setRemark(familyJson.optString("jumpUrl"));
            userExtraInfo.setExtra(familyJson.optString("isPublicChat"));
            userExtraInfo.setNote(familyJson.optString("role"));
            userCardBean.setFamilyInfoBean(userExtraInfo);
        }
        return userCardBean;
    }

    /**
     * Permission data for a user-card click: the clicker's role, the target's role, the role name,
     * and whether the target is on a seat.
     */
    public static UserCardPriorityBean parseUserCardPriority(JSONObject json) {
        UserCardPriorityBean userCardPriorityBean = new UserCardPriorityBean();
        userCardPriorityBean.setClickerRole(json.optString("clickerRole"));
        userCardPriorityBean.setOnPosition(json.optBoolean("onPosition"));
        userCardPriorityBean.setRoleName(json.optString("roleName"));
        userCardPriorityBean.setTargetRole(json.optString("targetRole"));
        return userCardPriorityBean;
    }

    /**
     * Package-private, so only classes in this package can call it; it builds family group room
     * options from the familyLiveInfos array.
     */
    static ChatRoomCreateInfoBean parseChatRoomCreateInfo(JSONObject json) {
        JSONArray liveInfoArray = json.optJSONArray("familyLiveInfos");
        ChatRoomCreateInfoBean chatRoomCreateInfoBean = new ChatRoomCreateInfoBean();
        chatRoomCreateInfoBean.setGroupName(json.optString("groupName"));
        chatRoomCreateInfoBean.setVideoRoomCover(json.optString("groupHeadImage"));
        chatRoomCreateInfoBean.setVideoRoomLiveId(json.optString("groupIdentify"));
        chatRoomCreateInfoBean.setFamilyType(json.optString("familyType"));
        // Without familyLiveInfos, setFamilyLiveInfos is never called, and the group-level fields
        // above are still filled.
        if (liveInfoArray != null) {
            List<ChatRoomCreateInfoBean.FamilyLiveInfo> familyLiveInfos = new ArrayList<>();
            for (int i = 0; i < liveInfoArray.length(); i++) {
                // FamilyLiveInfo is a non-static inner class, so each instance must be created
                // through the enclosing bean with the qualified new.
                ChatRoomCreateInfoBean.FamilyLiveInfo familyLiveInfo = chatRoomCreateInfoBean.new FamilyLiveInfo();
                // Precondition: every element of familyLiveInfos is an object.
                JSONObject liveInfoJson = liveInfoArray.optJSONObject(i);
                // Values go by key as written: cover in liveId, createdLive in public, groupId in
                // title, liveId in cover, title in nickName, liveType in ownerAccid and viewerNum
                // in headImg. Readers of FamilyLiveInfo must follow this mapping.
                familyLiveInfo.setLiveId(liveInfoJson.optString("cover"));
                familyLiveInfo.setPublic(liveInfoJson.optBoolean("createdLive"));
                familyLiveInfo.setTitle(liveInfoJson.optString("groupId"));
                familyLiveInfo.setCover(liveInfoJson.optString("liveId"));
                familyLiveInfo.setNickName(liveInfoJson.optString("title"));
                familyLiveInfo.setOwnerAccid(liveInfoJson.optString("liveType"));
                familyLiveInfo.setHeadImg(liveInfoJson.optString("viewerNum"));
                // The flags are mapped the same way: canCreate to member, familyOwner to locked,
                // levelEnough to hot and viewerEnough to recommend.
                familyLiveInfo.setMember(liveInfoJson.optBoolean("canCreate"));
                familyLiveInfo.setLocked(liveInfoJson.optBoolean("familyOwner"));
                familyLiveInfo.setHot(liveInfoJson.optBoolean("levelEnough"));
                familyLiveInfo.setRecommend(liveInfoJson.optBoolean("viewerEnough"));
                // The public-room flags are read with optInt, so a numeric string such as "1"
                // gives 1, and a missing or non-numeric value gives 0.
                familyLiveInfo.setUserLevel(liveInfoJson.optInt("isPublicAudioLive"));
                familyLiveInfo.setFollowCount(liveInfoJson.optInt("isPublicVideoMulty"));
                // Each room gets its own condition list, empty when conditions is absent; every
                // element goes through parseChatRoomCondition and must be an object.
                List<ChatRoomConditionBean> conditions = new ArrayList<>();
                JSONArray conditionArray = liveInfoJson.optJSONArray("conditions");
                if (conditionArray != null) {
                    for (int j = 0; j < conditionArray.length(); j++) {
                        conditions.add(parseChatRoomCondition(conditionArray.optJSONObject(j)));
                    }
                }
                familyLiveInfo.setConditions(conditions);
                familyLiveInfos.add(familyLiveInfo);
            }
            chatRoomCreateInfoBean.setFamilyLiveInfos(familyLiveInfos);
        }
        return chatRoomCreateInfoBean;
    }
}
