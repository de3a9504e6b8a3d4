/*
 * Holds the process-wide state of the room the user is in: its LiveInfo, a capped list of recent
 * chat messages, several indexes over its seats, PK seat links, and flags for mic mute, loading
 * and a cleared screen. setLiveInfo stores the room and rebuilds the seat indexes from it; during
 * PK the two sides are merged. updateSeat and swapSeats keep those indexes in step afterwards.
 * Most room queries read LiveInfo and fall back to false or a default string when no room is set.
 * exitRoom and leaveRoom tear down the server entry, group and RTC session, and resetState drops
 * the singleton so the next getInstance builds a fresh one.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.busniess.chat.ChatMessageHandler;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.StringPair;
import com.pelraria.busniess.chatroom.manager.ChatRoomManager;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.MiniChatRoomManager;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkOpponentInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.channel.XMParams;
import com.pelraria.im.group.GroupHelper;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.svgaplayer.SvgaCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomState {

    private LiveInfo liveInfo;
    /**
     * Recent chat messages, oldest first. addMessage caps the list, and getMessages hands out this
     * same list, so callers see every later change.
     */
    private final List<MessageInfo> mMessageInfo = new ArrayList<>();

    /**
     * These statics belong to the class, not the instance, so resetState, which only drops the
     * instance, leaves them as they are.
     */
    public static boolean sessionActive = false;
    public static long lastEnterTime = 0L;
    public static long lastLeaveTime = 0L;
    public static long lastFocusMessageTime = 0L;
    /**
     * clearAudioBackground resets this to "" and clears the SVGA cache entries under
     * "from_audio_bg", but only when it is not blank.
     */
    public static String audioBgTag = "";
    public static String currentRoomId;
    /**
     * Created and attached by bindChatListener. leaveRoom detaches it and sets it to null, so the
     * next bind creates a new one.
     */
    private ChatMessageHandler discussionListener;
    private boolean muteLocalMic = false;
    private boolean loadingStatus = false;
    private boolean screenCleared = false;
    private long syncTimestamp = 0;
    private long updateTimestamp = 0;
    /**
     * Maps each seat id to its seat, empty seats included. refreshSeats rebuilds it and updateSeat
     * patches it.
     */
    private ConcurrentHashMap<String, Seat> seatMap = new ConcurrentHashMap<>();
    /**
     * Maps the occupant's invite code to the seat, for occupied seats only. getMySeat, isSeated
     * and most seat lists read from here.
     */
    private final Map<String, Seat> inviteSeatsMap = new HashMap<>();
    // accId作为uid的hashMap
    private final Map<String, Seat> accIdSeatMap = new HashMap<>();
    // 多PK主播位置的关联
    private CopyOnWriteArrayList<StringPair> pkSeatsArray = new CopyOnWriteArrayList<>();
    /**
     * Seat ids in the order refreshSeats received them. updateSeat appends an id it has not seen
     * at the end. indexOfSeat and pickRandomGuestUser walk this list.
     */
    private final CopyOnWriteArrayList<String> seatIds = new CopyOnWriteArrayList<>();

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ChatRoomState() {
    }

    /**
     * 删除最早的 startIndex 条消息
     */
    private void clearChatMessage(int startIndex) {
        // Clearing the subList view removes indices 0 to startIndex-1 from the backing list in
        // place. startIndex must lie between 0 and the list size.
        mMessageInfo.subList(0, startIndex).clear();
    }

    /**
     * Rebuilds seatMap, inviteSeatsMap, accIdSeatMap and seatIds from scratch. It leaves the PK
     * links alone. A null list returns early and keeps the old indexes.
     */
    private synchronized void refreshSeats(CopyOnWriteArrayList<Seat> seats) {
        if (seats == null) {
            return;
        }
        clearUpMicState();
        int index = -1;
        for (Seat seat : seats) {
            index++;
            // The position is the seat's index in the given list, so for [A, B, C] the positions
            // are 0, 1 and 2. isCompere treats position 0 as the compere seat. This call changes
            // the caller's Seat objects.
            seat.setPosition(index);
            seatMap.put(seat.getSeatId(), seat);
            seatIds.add(seat.getSeatId());
            // Only occupied seats go into the invite-code and account maps. If two seats carry the
            // same key, the later one wins.
            if (!seat.isNoUser()) {
                inviteSeatsMap.put(seat.getUser().getInvitecode(), seat);
                accIdSeatMap.put(seat.getUser().getAccId(), seat);
            }
        }
    }

    /**
     * Creates the singleton lazily, on the first call or after resetState has set it to null. The
     * second null check inside the lock stops two threads from both creating an instance.
     */
    public static ChatRoomState getInstance() {
        if (chatRoomState == null) {
            synchronized (ChatRoomState.class) {
                if (chatRoomState == null) {
                    chatRoomState = new ChatRoomState();
                }
            }
        }
        return chatRoomState;
    }

    /**
     * Returns a new list of the occupied seats only; empty seats are never in inviteSeatsMap. The
     * order follows HashMap iteration, not seat position.
     */
    public List<Seat> getSeatList() {
        List<Seat> seatList = new ArrayList<>();
        Map<String, Seat> seatMap = getSeatsByInviteCode();
        if (seatMap.size() > 0) {
            Set<String> strings = seatMap.keySet();
            for (String integer : strings) {
                Seat seat = seatMap.get(integer);
                if (seat == null) {
                    continue;
                }
                seatList.add(seat);
            }
        }
        return seatList;
    }

    public ConcurrentHashMap<String, Seat> getSeatMap() {
        return seatMap;
    }

    public Map<String, Seat> getSeatsByInviteCode() {
        return inviteSeatsMap;
    }

    /**
     * Returns "1" when no room is set, as getUpMikeType2 does.
     */
    public String getRole2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getRole();
        }
        return "1";
    }

    public Seat getMySeat() {
        return inviteSeatsMap.get(XMParams.getInviteCode());
    }

    public String getSpeakType2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getSpeakType();
        }
        return "";
    }

    public String getSubLiveType2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getSubLiveType();
        }
        return "";
    }

    public String getUpMikeType2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getUpMikeType();
        }
        return "1";
    }

    public long getLastUpdateTime() {
        return updateTimestamp;
    }

    public boolean isSpecialLive() {
        return isTypeThreeLive() || isTypeFourLive() || isTypeFiveLive();
    }

    /**
     * Compares the logged-in user's invite code with the room's invite code. Outside a room it
     * returns false.
     */
    public boolean isOwnRoom() {
        if (liveInfo != null) {
            return TextUtils.equals(XMParams.getInviteCode(),
                    liveInfo.getInviteCode());
        }
        return false;
    }

    public boolean isTypeFourLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals("4", getLiveInfo().getLiveType());
        }
        return false;
    }

    public boolean isTypeSixLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals("6", getLiveInfo().getLiveType());
        }
        return false;
    }

    public boolean isTypeThreeLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals(getLiveInfo().getLiveType(), "3");
        }
        return false;
    }

    public boolean isTypeFiveLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals(getLiveInfo().getLiveType(), "5");
        }
        return false;
    }

    public boolean isLoading() {
        return loadingStatus;
    }

    public boolean isTypeSevenOrEight() {
        return isTypeSevenLive() || isTypeEightLive();
    }

    public boolean isMultiGuestLive() {
        return isTypeThreeLive() || isTypeFiveLive() || isTypeSevenLive() || isTypeEightLive();
    }

    public boolean isTypeSevenLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals("7", getLiveInfo().getLiveType());
        }
        return false;
    }

    public boolean isMicMuted() {
        return muteLocalMic;
    }

    public boolean isFollowed() {
        if (liveInfo != null) {
            return TextUtils.equals("1", liveInfo.getFollowed());
        }
        return false;
    }

    public boolean isFollowFamily() {
        return liveInfo != null && liveInfo.getFollowFamily() == 1;
    }

    /**
     * Types 1, 2, 4 and 6. The checks go through getInstance() rather than this object.
     */
    public boolean isSpecialLiveType() {
        return getInstance().isTypeOneLive() || getInstance().isTypeTwoLive() ||
                getInstance().isTypeFourLive() || getInstance().isTypeSixLive();
    }

    public boolean isInFamily2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().isInFamily();
        }
        return false;
    }

    /**
     * All three must hold: seats are known, the user has a seat, and its seat type is 1. Any other
     * seat type gives false.
     */
    public boolean isOnMic() {
        if (seatMap.size() <= 0) {
            return false;
        }
        Seat seat = getSeatByInviteCode(XMParams.getInviteCode());
        if (seat == null) {
            return false;
        }
        return seat.getSeatType() == 1;
    }

    /**
     * True for any seat type, unlike isOnMic, which needs type 1.
     */
    public boolean isSeated() {
        return inviteSeatsMap.containsKey(XMParams.getInviteCode());
    }

    /**
     * Returns the seat whose id is the second half of the first link whose first half is the
     * target's seat id. It returns null when no link matches, when the linked id is empty, or when
     * that id is not in seatMap. targetSeat must not be null.
     */
    public Seat findLinkedSeat(Seat targetSeat) {
        for (int i = 0; i < pkSeatsArray.size(); i++) {
            StringPair stringPair = pkSeatsArray.get(i);
            if (TextUtils.equals(stringPair.getFirst(), targetSeat.getSeatId()) && !TextUtils.isEmpty(stringPair.getSecond())) {
                return getSeatById(pkSeatsArray.get(i).getSecond());
            }
        }
        return null;
    }

    public Seat getSeatByAccId(String accId) {
        return accIdSeatMap.get(accId);
    }

    /**
     * Collects the seats held by other users in the same chat room. It changes their checked flags
     * in place: in mic selection, birthday seats are set to true and the others keep their flag;
     * otherwise compere seats get shouldCheck.
     */
    public List<Seat> getSeatsForSelection(boolean shouldCheck, boolean isMicSelection) {
        List<Seat> seatList = new ArrayList<>();
        Map<String, Seat> inviteSeats = getSeatsByInviteCode();
        if (inviteSeats.size() > 0) {
            Set<String> inviteCodes = inviteSeats.keySet();
            for (String inviteCode : inviteCodes) {
                Seat seat = inviteSeats.get(inviteCode);
                if (seat == null) {
                    continue;
                }
                boolean isEmptySeat = seat.isNoUser();
                if (!isEmptySeat) {
                    boolean isSelfSeat = TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode());
                    if (!isSelfSeat) {
                        // 该座位不是当前登录用户
                        if (seat.isSameChatRoom()) {
                            // 处于同房状态下
                            if (isMicSelection) {
                                if (seat.isBirthday()) {
                                    seat.setChecked(true);
                                }
                            } else if (seat.isCompere()) {
                                // 该用户是主持用户（主播）
                                seat.setChecked(shouldCheck); // 设置默认复选状态
                            }
                            seatList.add(seat);
                        }
                    }
                }
            }
        }

        // isTypeFourLive being true guarantees getLiveInfo() is not null here. For example, in a
        // type-4 room where two others sit in the same room and the owner is off mic, the list
        // holds those two seats plus one built for the owner at the end.
        if (isTypeFourLive() && !containsInviteCode(getLiveInfo().getInviteCode())) {
            // 主播不在麦位上时，也需要把主播加入列表末尾
            boolean isSelf = TextUtils.equals(XMParams.getInviteCode(), getLiveInfo().getInviteCode());
            if (!isSelf) {
                Seat seat = new Seat();
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                // Seat type -1 marks this as a seat built only for the list; it is not in any
                // index.
                seat.setSeatType(-1);
                userInfoEntity.setAccid(getLiveInfo().getAccId());
                userInfoEntity.setInvitecode(getLiveInfo().getInviteCode());
                userInfoEntity.setNickName(getLiveInfo().getNickName());
                userInfoEntity.setHeadImg(getLiveInfo().getHeadImg());
                seat.setChecked(shouldCheck); // 设置默认复选状态
                seat.setUser(userInfoEntity);
                seatList.add(seat);
            }
        }
        return seatList;
    }

    public synchronized void clearSeatLinks() {
        pkSeatsArray.clear();
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.syncTimestamp = lastSyncTime;
    }

    /**
     * The manager is created and attached when none is held (at first and after leaveRoom).
     * Later calls only replace its listener.
     */
    public void bindChatListener(LiveEventAdapter listener) {
        if (discussionListener == null) {
            discussionListener = new ChatMessageHandler();
            discussionListener.attach();
        }
        discussionListener.setListener(listener);
    }

    /**
     * Null messages are ignored. Trimming happens before the add, so the list peaks at 31. For
     * example, with 31 messages the first one is removed, leaving 30, and the add brings it back
     * to 31.
     */
    public void addMessage(MessageInfo info) {
        if (info == null) {
            return;
        }
        int msgSize = mMessageInfo.size();
        if (msgSize > 30) {
            clearChatMessage(msgSize - 30);
        }
        mMessageInfo.add(info);
    }

    /**
     * A PK merge needs both sides to be non-empty. Left seats come first, so with 4 seats on each
     * side the positions run 0 to 7 and only the first left seat gets position 0. Otherwise the
     * room's own seat list is used.
     */
    public void refreshSeatsFromLive(LiveInfo liveInfo) {
        // PK时合并双方的麦位
        if (liveInfo.getLivePkInfo() != null && liveInfo.getLivePkInfo().getLeftSeats().size() > 0
                && liveInfo.getLivePkInfo().getRightSeats().size() > 0) {
            CopyOnWriteArrayList<Seat> pkSeats = new CopyOnWriteArrayList<>();
            pkSeats.addAll(liveInfo.getLivePkInfo().getLeftSeats());
            pkSeats.addAll(liveInfo.getLivePkInfo().getRightSeats());
            refreshSeats(pkSeats);
        } else {
            refreshSeats(liveInfo.getSeats());
        }
    }

    /**
     * Upserts by the first id. An existing pair has its second id replaced in place; otherwise a
     * new pair is appended. For example, calling ("a","b") and then ("a","c") leaves one pair a→c.
     */
    public synchronized void updateSeatLink(String uId, String linkUId) {
        StringPair stringPair = null;
        for (int i = 0; i < pkSeatsArray.size(); i++) {
            if (TextUtils.equals(pkSeatsArray.get(i).getFirst(), uId)) {
                stringPair = pkSeatsArray.get(i);
                break;
            }
        }
        if (stringPair == null) {
            stringPair = new StringPair();
            stringPair.setSecond(linkUId);
            stringPair.setFirst(uId);
            pkSeatsArray.add(stringPair);
        } else {
            stringPair.setSecond(linkUId);
        }
    }

    /**
     * Replaces the contents without the cap that addMessage applies. The list object stays the
     * same, so earlier getMessages callers see the new contents.
     */
    public void setMessages(List<MessageInfo> messages) {
        mMessageInfo.clear();
        mMessageInfo.addAll(messages);
    }

    /**
     * Does nothing until bindChatListener has created the handler, and again after leaveRoom has
     * dropped it.
     */
    public void forwardChatJson(JSONObject json) {
        if (discussionListener != null)
            discussionListener.handleSeatsUpdate(json);
    }

    public void setLoading(boolean loading) {
        loadingStatus = loading;
    }

    public boolean isTypeEightLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals("8", getLiveInfo().getLiveType());
        }
        return false;
    }

    public boolean isPublicAudioLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals("1", getLiveInfo().getIsPublicAudioLive());
        }
        return false;
    }

    /**
     * Walks seatIds and counts each non-null id. It returns -1 only for a null seat. When no id
     * matches, it returns the number of non-null ids walked, which is one past the last index.
     */
    @Deprecated
    public int indexOfSeat(Seat targetSeat) {
        if (targetSeat == null) {
            return -1;
        }
        int seatIndex = 0;
        Iterator<String> seatIterator = seatIdIterator();
        while (seatIterator.hasNext()) {
            String randomKey = seatIterator.next();
            if (randomKey == null) {
                continue;
            }
            if (seatMap == null) {
                continue;
            }
            Seat currentSeat = seatMap.get(randomKey);
            if (currentSeat != null && currentSeat.getSeatId() != null) {
                String seatId = currentSeat.getSeatId();
                if (seatId.equals(targetSeat.getSeatId())) {
                    return seatIndex;
                }
            }
            ++seatIndex;
        }
        return seatIndex;
    }

    public Seat getSeatByInviteCode(String inviteCode) {
        return inviteSeatsMap.get(inviteCode);
    }

    public void clearAudioBackground() {
        if (!StringUtils2.isBlank(audioBgTag)) {
            SvgaCacheManager.getInstance().clearCache("from_audio_bg");
            audioBgTag = "";
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.updateTimestamp = lastUpdateTime;
    }

    /**
     * A null room is ignored and the previous room stays in place. Otherwise the seat indexes are
     * rebuilt from the new room's seats.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        this.liveInfo = liveInfo;
        refreshSeatsFromLive(liveInfo);
    }

    /**
     * Replaces all PK links with the given list.
     */
    public synchronized void setSeatLinks(List<StringPair> seatLinks) {
        pkSeatsArray.clear();
        pkSeatsArray.addAll(seatLinks);
    }

    public void updateLiveInfoFromJson(JSONObject json) {
        if (json != null) {
            // getOrCreatePkInfo guarantees the PK state and its opponent exist. Keys missing from
            // the JSON become "" because optString defaults to "".
            PkOpponentInfo pkRegularInfo = getOrCreatePkInfo().getOpponent();
            pkRegularInfo.setUrl(json.optString("liveId"));
            pkRegularInfo.setColor(json.optString("inviteCode"));
            pkRegularInfo.setIcon(json.optString("headImg"));
            pkRegularInfo.setLabel(json.optString("nickName"));
            pkRegularInfo.setTitle(json.optString("accid"));
            // These two lines copy values set just above, so they must stay after setIcon and
            // setLabel.
            pkRegularInfo.setTag(pkRegularInfo.getIcon());
            pkRegularInfo.setImageUrl(pkRegularInfo.getLabel());
        }
    }

    public void setMicMuted(boolean muted) {
        muteLocalMic = muted;
    }

    public Seat getSeatById(String randomKey) {
        // ConcurrentHashMap.get throws on a null key, so null and empty ids return null before the
        // lookup.
        if (TextUtils.isEmpty(randomKey)) return null;
        return seatMap.get(randomKey);
    }

    /**
     * Clears the seat indexes, messages and room, detaches the chat handler, and drops the
     * singleton. Later getInstance calls then get a new, empty instance.
     */
    public void resetState() {
        clearUpMicState();
        if (discussionListener != null) {
            discussionListener.detach();
        }
        mMessageInfo.clear();
        liveInfo = null;
        chatRoomState = null;
    }

    /**
     * Searches only liveInfo.getSeats(), not the PK side lists. An unknown seat id, or no room at
     * all, leaves everything unchanged.
     */
    public void updateSeat(Seat targetSeat) {
        if (liveInfo == null) {
            return; // 房间数据为空，不处理座位更新
        }
        List<Seat> seatList = liveInfo.getSeats();
        int targetIndex = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (TextUtils.equals(targetSeat.getSeatId(), seatList.get(i).getSeatId())) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex == -1) {
            return; // 座位不存在，不处理更新
        }
        Seat existingSeat = seatList.get(targetIndex);
        // Removes the old occupant's index entries only if they still point at this seat. A user
        // who has already been indexed to another seat keeps that entry.
        if (!existingSeat.isNoUser()) {
            UserInfoEntity oldUser = existingSeat.getUser();
            Seat oldByInvite = inviteSeatsMap.get(oldUser.getInvitecode());
            if (oldByInvite != null && TextUtils.equals(oldByInvite.getSeatId(), existingSeat.getSeatId())) {
                inviteSeatsMap.remove(oldUser.getInvitecode());
            }
            Seat oldByAccId = accIdSeatMap.get(oldUser.getAccId());
            if (oldByAccId != null && TextUtils.equals(oldByAccId.getSeatId(), existingSeat.getSeatId())) {
                accIdSeatMap.remove(oldUser.getAccId());
            }
        }
        // The fields are copied onto the existing object, not swapped for targetSeat. This keeps
        // its position and keeps the room's list and seatMap pointing at the same object.
        existingSeat.setSeatId(targetSeat.getSeatId());
        existingSeat.setSeatType(targetSeat.getSeatType());
        existingSeat.setUser(targetSeat.getUser());
        existingSeat.setClosedSpeak(targetSeat.getClosedSpeak());
        existingSeat.setReceiveGiftGold(targetSeat.getReceiveGiftGold());
        existingSeat.setLocked(targetSeat.getLocked());
        // 更新seatMap中的座位信息
        seatMap.put(targetSeat.getSeatId(), existingSeat);
        if (!seatIds.contains(targetSeat.getSeatId())) {
            seatIds.add(targetSeat.getSeatId());
        }
        if (!existingSeat.isNoUser()) {
            inviteSeatsMap.put(existingSeat.getUser().getInvitecode(), existingSeat);
            accIdSeatMap.put(existingSeat.getUser().getAccId(), existingSeat);
        }
    }

    /**
     * Applies one PK score update. The totals go to one of two groups of setters, chosen by
     * whether liveId is the current room's id.
     */
    public void updatePkInfo(JSONObject pkData) {
        if (pkData != null) {
            String liveId = pkData.optString("liveId");
            PkRoomState pkInfo = getOrCreatePkInfo();
            int seats = pkData.optInt("totalPkValue"); // 房间总PK值
            int user_num = pkData.optInt("userPkNum");
            int totalGoldCoin = pkData.optInt("totalGoldCoin");
            // optInt returns 0 for a missing key, so the fallback is explicit. For example,
            // {"totalPkValue":120} gives a totalGoldCoin of 120.
            if (!pkData.has("totalGoldCoin")) {
                totalGoldCoin = seats;
            }
            String pkStatus = pkData.optString("pkStatus"); // PK状态
            // A blank status keeps the last known type.
            if (!StringUtils2.isBlank(pkStatus)) {
                pkInfo.setType(pkStatus);
            }
            List<PkContributionInfo> rankList = new ArrayList<>();
            JSONArray rankArray = pkData.optJSONArray("rankList");
            if (rankArray != null) {
                for (int k = 0; k < rankArray.length(); k++) {
                    PkContributionInfo info = LiveRoomApi.parseAudience(rankArray.optJSONObject(k));
                    rankList.add(info);
                }
            }
            // 按liveId是否为当前房间，分别更新两侧的数据
            if (TextUtils.equals(getLiveId(), liveId)) {
                pkInfo.setRound(seats);
                pkInfo.setMaxSeats(user_num);
                pkInfo.setContributors(rankList);
                pkInfo.setReadyCount(totalGoldCoin);
            } else {
                pkInfo.setGuestCount(seats);
                pkInfo.setState(user_num);
                pkInfo.setRankList(rankList);
                pkInfo.setPkMode(totalGoldCoin);
            }
        }
    }

    /**
     * Treats a blank sub type and "0" the same way: as no sub type.
     */
    public boolean hasSubLiveType() {
        return !StringUtils2.isBlank(getSubLiveType2()) && !TextUtils.equals("0", getSubLiveType2());
    }

    /**
     * Order matters. leaveSeat needs the seat indexes, and deleteById and quitGroup2 need the room
     * ids, so these run before resetState clears both. After that the PK, KTV and chat room
     * managers are reset.
     */
    public void exitRoom() {
        MiniChatRoomManager.getInstance().release();
        Seat mySeat = getMySeat();
        if (mySeat != null) {
            ChatRoomRequestApi.leaveSeat(mySeat.getSeatId(), null);
        }
        LiveRoomApi.deleteById(getLiveId(), null);
        if (discussionListener != null) {
            discussionListener.setListener(null);
        }
        GroupHelper.quitGroup2(getGroupId2());
        RtcEngineManager.getInstance().leaveChatRoom();
        resetState();
        PkManager.getInstance().resetState();
        KtvMusicPlayer.getInstance().release(true);
        ChatRoomManager.getInstance().exitRoom();
    }

    public boolean containsInviteCode(String inviteCode) {
        return inviteSeatsMap.containsKey(inviteCode);
    }

    public boolean isSuperManager2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().isSuperManager();
        }
        return false;
    }

    /**
     * A lighter exit than exitRoom. It keeps the room and seat indexes, and it does not leave the
     * seat on the server. Dropping the handler makes the next bindChatListener attach a new one.
     */
    public void leaveRoom() {
        LiveRoomApi.deleteById(getLiveId(), null);
        if (discussionListener != null) {
            discussionListener.setListener(null);
        }
        mMessageInfo.clear();
        GroupHelper.quitGroup2(getGroupId2());
        RtcEngineManager.getInstance().leaveChatRoom();
        if (discussionListener != null) {
            discussionListener.detach();
            discussionListener = null;
        }
    }

    public boolean isTypeOneLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals(getLiveInfo().getLiveType(), "1");
        }
        return false;
    }

    /**
     * Built from the room's own account, invite code, nickname and head image fields. Each call
     * returns a new object, and it returns null outside a room.
     */
    public UserInfoEntity getMyUserInfo() {
        if (getLiveInfo() == null) {
            return null;
        }
        UserInfoEntity userInfo = new UserInfoEntity();
        userInfo.setAccid(getLiveInfo().getAccId());
        userInfo.setInvitecode(getLiveInfo().getInviteCode());
        userInfo.setNickName(getLiveInfo().getNickName());
        userInfo.setHeadImg(getLiveInfo().getHeadImg());
        return userInfo;
    }

    public boolean isTypeTwoLive() {
        if (getLiveInfo() != null) {
            return TextUtils.equals(getLiveInfo().getLiveType(), "2");
        }
        return false;
    }

    /**
     * Returns the first seat of type 3 in the same chat room. ConcurrentHashMap iteration is not
     * seat order, so with several matches it is not defined which one comes back.
     */
    public Seat findSpecialSeat() {
        for (Map.Entry<String, Seat> entry : getSeatMap().entrySet()) {
            Seat seat = entry.getValue();
            if (seat.getSeatType() == 3 && seat.isSameChatRoom()) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Clears the checked flag on occupied seats only; empty seats keep their flag.
     */
    public void clearSeatChecks() {
        Map<String, Seat> seats = getSeatsByInviteCode();
        Set<String> keys = seats.keySet();
        for (String key : keys) {
            Seat mSeat = seats.get(key);
            if (mSeat == null) {
                continue;
            }
            mSeat.setChecked(false);
        }
    }

    public List<MessageInfo> getMessages() {
        return mMessageInfo;
    }

    /**
     * Same test as findMicSeat, but over the occupied seats in HashMap order, and it returns the
     * user.
     */
    public UserInfoEntity getFirstMicUser() {
        List<Seat> seats = getSeatList();
        if (!seats.isEmpty()) {
            for (Seat seat : seats) {
                if (seat != null && seat.getSeatType() == 1 && seat.isSameChatRoom()) {
                    return seat.getUser();
                }
            }
        }
        return null;
    }

    public Seat findMicSeat() {
        for (Map.Entry<String, Seat> entry : getSeatMap().entrySet()) {
            Seat seat = entry.getValue();
            if (seat.getSeatType() == 1 && seat.isSameChatRoom()) {
                return seat;
            }
        }
        return null;
    }

    public String getCover2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getCover();
        }
        return "";
    }

    public String getAccId2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getAccId();
        }
        return "";
    }

    public String getLiveId() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getId();
        }
        return "";
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public String getRoomId2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getRoomId();
        }
        return "";
    }

    public long getLastSyncTime() {
        return syncTimestamp;
    }

    public String getFamilyGroupId2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getFamilyGroupId();
        }
        return "";
    }

    public String getGroupId2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getGroupId();
        }
        return "";
    }

    /**
     * Makes sure both the PK state and its opponent exist. When a room is set, they are attached
     * to its LiveInfo, so later calls return the same object.
     */
    public synchronized PkRoomState getOrCreatePkInfo() {
        LiveInfo currentLive = getLiveInfo();
        if (currentLive == null) {
            currentLive = new LiveInfo();
        }

        if (currentLive.getLivePkInfo() == null) {
            PkRoomState pkMessage = new PkRoomState();
            pkMessage.setOpponent(new PkOpponentInfo());
            currentLive.setLivePkInfo(pkMessage);
        } else {
            if (currentLive.getLivePkInfo().getOpponent() == null) {
                currentLive.getLivePkInfo().setOpponent(new PkOpponentInfo());
            }
        }
        return currentLive.getLivePkInfo();
    }

    /**
     * Returns "1" when no room is set or the tag is blank.
     */
    public String getLiveTagOrDefault() {
        String tag = "1";
        if (getLiveInfo() != null && !StringUtils2.isBlank(getLiveInfo().getLiveTag())) {
            tag = getLiveInfo().getLiveTag();
        }
        return tag;
    }

    public String getLiveType2() {
        if (getLiveInfo() != null) {
            return getLiveInfo().getLiveType();
        }
        return "";
    }

    public List<Seat> getNonCompereSeats() {
        List<Seat> seatList = new ArrayList<>();
        Map<String, Seat> seatMap = getSeatsByInviteCode();
        if (seatMap.size() > 0) {
            Set<String> strings = seatMap.keySet();
            for (String integer : strings) {
                Seat seat = seatMap.get(integer);
                if (seat == null) {
                    continue;
                }
                if (!seat.isCompere()) {
                    seatList.add(seat);
                }
            }
        }
        return seatList;
    }

    public Iterator<String> seatIdIterator() {
        return getSeatIds().iterator();
    }

    /**
     * Candidates are seats held by anyone but the current user. The empty non-compere seats only
     * act as a gate: with none, or with no candidates, the result is null. For example, 3
     * candidates and 2 empty seats give nextInt(3), a uniform pick among the three.
     */
    public UserInfoEntity pickRandomGuestUser() {
        Iterator<String> iterator = seatIdIterator();
        List<Seat> occupiedSeats = new ArrayList<>(); // 存储已占用的座位
        List<Seat> availableSeats = new ArrayList<>();

        // STEP 1: 遍历所有座位，区分占用和空闲状态
        while (iterator.hasNext()) {
            String seatKey = iterator.next();
            if (seatKey == null) {
                continue;
            }
            Seat seat = seatMap.get(seatKey);
            if (seat == null) {
                continue;
            }
            if (seat.isNoUser()) {
                // 跳过主持位
                if (!seat.isCompere()) {
                    availableSeats.add(seat);
                }
            } else {
                // 过滤掉当前用户自己
                if (seat.getUser() != null && !TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getInviteCode())) {
                    occupiedSeats.add(seat);
                }
            }
        }
        // STEP 2: 没有占用座位或没有空闲座位时直接返回
        if (occupiedSeats.isEmpty() || availableSeats.isEmpty()) {
            return null;
        }
        // STEP 3: 从占用座位中随机选一个
        Random random = new Random();
        int randomIndex = random.nextInt(occupiedSeats.size());
        Seat targer = occupiedSeats.get(randomIndex);
        if (targer != null) {
            return targer.getUser();
        }
        return null;
    }

    public CopyOnWriteArrayList<String> getSeatIds() {
        return seatIds;
    }

    /**
     * Empties all four seat indexes but not the PK links, which are cleared separately by
     * clearSeatLinks.
     */
    private void clearUpMicState() {
        if (seatMap.size() > 0) {
            seatMap.clear();
        }
        if (inviteSeatsMap.size() > 0) {
            inviteSeatsMap.clear();
        }

        if (accIdSeatMap.size() > 0) {
            accIdSeatMap.clear();
        }
        if (seatIds.size() > 0) {
            seatIds.clear();
        }
    }

    private static ChatRoomState chatRoomState;

    /**
     * Video live rooms are types 1 and 2; radio is 6; chat room, party and family voice rooms are
     * 3, 4 and 5; family video rooms are 7 and 8.
     */
    public boolean isVideoLive() {
        return isTypeOneLive() || isTypeTwoLive();
    }

    public boolean isVoiceLive() {
        return isTypeSixLive();
    }

    public boolean isMultiVoiceRoom() {
        return isTypeThreeLive() || isTypeFourLive() || isTypeFiveLive();
    }

    public boolean isFamilyChatRoom() {
        return isTypeFiveLive();
    }

    public boolean isFamilyVoiceRoom() {
        return isTypeFiveLive() && isInFamily2();
    }

    public boolean isFamilyHallRoom() {
        return isTypeSevenLive();
    }

    public boolean isFamilyRoom() {
        return isTypeSevenOrEight();
    }

    /**
     * Rooms that belong to no family follow their anchor; family rooms follow the family.
     */
    public boolean isAnchorFollowMode() {
        return !isTypeFiveLive() && !isTypeSevenOrEight();
    }

    /**
     * Only liveInfo decides this, so it turns false once resetState clears the room.
     */
    public boolean isInRoom() {
        return liveInfo != null;
    }

    /**
     * Seat 0 is the compere's seat.
     */
    public boolean isCompere() {
        // Depends on the positions set by refreshSeats. During a PK merge only the first seat of
        // the left side gets position 0.
        Seat seat = getMySeat();
        return seat != null && seat.getPosition() == 0;
    }

    /**
     * In a grab room seats are taken by whoever is first (up-mic type "3"); nobody keeps a seat
     * across pages there.
     */
    public boolean isGrabRoom() {
        return TextUtils.equals("3", getUpMikeType2());
    }

    /**
     * Guard and blind-date rooms are the special sub type "9"; its blind date runs while the
     * room's blind-date status is "1" and is finished at "2".
     */
    public boolean isGuardMode() {
        return TextUtils.equals("9", getSubLiveType2());
    }

    public boolean isGuardApplying() {
        // True in guard mode when the user has no seat and the up-mic type is "2".
        return isGuardMode() && getMySeat() == null && TextUtils.equals("2", getUpMikeType2());
    }

    public boolean isGuardWaiting() {
        // Needs at least one user waiting for a seat and the current user to be unseated.
        return isGuardMode() && liveInfo != null && liveInfo.getWaitUpPositionNum() > 0 && getMySeat() == null;
    }

    public boolean isBlindDateGaming() {
        return liveInfo != null && TextUtils.equals("1", liveInfo.getBlindDateStatus());
    }

    public boolean isBlindDateFinished() {
        return liveInfo != null && TextUtils.equals("2", liveInfo.getBlindDateStatus());
    }

    /**
     * The day of the last guide messages, kept in the preferences.
     */
    public boolean isGuideTimeToday() {
        long time = SharedPrefsHelper.getLong2("key_live_guide_time", 0L);
        // Integer division by 86,400,000 ms turns a time into a UTC day number. For example,
        // 90,000,000 and 100,000,000 both fall on day 1. The default of 0 is day 0, which is never
        // today.
        return time / 86400000L == System.currentTimeMillis() / 86400000L;
    }

    public void setGuideTime(long time) {
        SharedPrefsHelper.putLong2("key_live_guide_time", time);
    }

    /**
     * Chat rows show a new user's tag only where the room's info enables it (freshTag "1").
     */
    public boolean isFreshTagEnabled() {
        return liveInfo != null && TextUtils.equals("1", liveInfo.getFreshTag());
    }

    /**
     * Seat faces are hidden while the screen is cleared.
     */
    public boolean isSeatFaceHidden() {
        // Both this and isPacketHidden report the same flag set by setScreenCleared.
        return screenCleared;
    }

    public boolean isPacketHidden() {
        return screenCleared;
    }

    public void setScreenCleared(boolean cleared) {
        screenCleared = cleared;
    }

    /**
     * Re-reads the seats, songs included, from the current room.
     */
    public void refreshSongState() {
        // Rebuilds the seat indexes from the stored room, and does nothing outside a room.
        if (liveInfo != null) {
            refreshSeatsFromLive(liveInfo);
        }
    }

    /**
     * Swaps the occupants of two seats, then rebuilds the seat indexes.
     */
    public synchronized void swapSeats(String positionId, String targetPositionId) {
        // Unknown ids leave both seats as they are. After the user swap, the rebuild moves the
        // invite-code and account entries to the new occupants.
        Seat seat = getSeatById(positionId);
        Seat target = getSeatById(targetPositionId);
        if (seat == null || target == null) {
            return;
        }
        UserInfoEntity user = seat.getUser();
        seat.setUser(target.getUser());
        target.setUser(user);
        if (liveInfo != null) {
            refreshSeatsFromLive(liveInfo);
        }
    }

    /**
     * The current room's mask data (its paster JSON); empty outside a room.
     */
    public String getMaskData() {
        // Returns "" outside a room.
        return liveInfo != null ? liveInfo.getLivePaster() : "";
    }
}
