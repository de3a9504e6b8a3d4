/*
 * Models one mic seat in a chat room. parserSeat turns a server JSON object into a Seat, and the
 * is... helpers then test its type, lock, speak and leave codes against the constants declared
 * here. Beside the parsed data it keeps UI-side state that the JSON never sets, such as the seat's
 * view, whether it is checked, and whether the local user's video shows beside it. isSameChatRoom
 * compares the seat's group id with the group id held by the shared ChatRoomState.
 */
package com.pelraria.busniess.chatroom.bean;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 麦位类
 **/
public class Seat implements Serializable {
    //自己是否出现麦旁视频窗口
    private boolean hasLocalVideo;
    //麦位模块的view
    private View view;
    //是否选中
    private boolean isChecked;

    /**
     * Stored and returned as given; parserSeat does not fill it.
     */
    private String heatBeatValue;

    public String getHeatBeatValue() {
        return heatBeatValue;
    }

    public void setHeatBeatValue(String heatBeatValue) {
        this.heatBeatValue = heatBeatValue;
    }

    /**
     *开启视频
     */
    public static final int OPEN_VIDEO = 0;
    /**
     *关闭视频
     */
    public static final int CLOSED_VIDEO = 1;
    /**
     *开启说话
     */
    public static final int OPEN_SPEAK = 0;
    /**
     *用户主动操作关闭 说话
     */
    public static final int CLOSED_SPEAK = 1;
    /**
     *管理员操作关闭 说话
     */
    public static final int CLOSED_BY_MANAGER_SPEAK = 2;

    /**
     * 打开麦位
     */
    public static final int SEAT_ON_LOCKED = 0;
    /**
     * 锁定麦位
     */
    public static final int SEAT_LOCKED = 1;
    /**
     * 用户离开
     */
    public static final int USER_LEAVE = 2;

    /**
     * 主持位
     */
    public static final int SEAT_COMPERE = 1;
    /**
     * 普通麦位
     */
    public static final int SEAT_NORMAL = 2;
    /**
     * 老板麦位
     */
    public static final int SEAT_BOSS = 3;
    /**
     * 生日麦位
     */
    public static final int SEAT_BIRTHDAY = 4;
    /**
     * 贡献榜房主麦位
     */
    public static final int SEAT_MASTER_AUCTION = 5;
    /**
     * 贡献榜主播助理麦位
     */
    public static final int SEAT_RELATION_AUCTION = 6;
    /**
     * 系统主播头像麦位
     */
    public static final int SEAT_ANCHOR = -1;

    /**
     * Gson maps the JSON key id to this field, and parserSeat reads the same key by hand.
     */
    @SerializedName("id")
    private String seatId;

    /**
     * Holds one of the SEAT_ constants, which isBossSeat, isCompere and the other type helpers
     * test.
     */
    @SerializedName("type")
    private int seatType;

    private String groupId;

    private String liveId;

    //礼物收益
    private String receiveGiftGold;

    /**
     * isLockSeat compares this only with SEAT_LOCKED, so any other value counts as unlocked.
     */
    private int locked;
    //关闭说话状态
    private int closedSpeak;
    //关闭视频状态
    private int closedVideo;
    //麦上用户是否已离开
    private boolean isUserLeave;

    /**
     * Not read from JSON; it stays 0 until setPosition is called.
     */
    private int position;

    private UserInfoEntity user;

    //拍卖麦位的主人信息
    private AuctionUserInfo auctionMaster;

    public AuctionUserInfo getAuctionMaster() {
        return auctionMaster;
    }

    public void setAuctionMaster(AuctionUserInfo auctionMaster) {
        this.auctionMaster = auctionMaster;
    }

    /**
     * The argument must be non-null, because it is read at once. Missing keys fall back to the
     * org.json defaults, empty strings and 0, except closedVideo, which falls back to OPEN_VIDEO.
     */
    public static Seat parserSeat(JSONObject jsonObject) {
        Seat seat = new Seat();
        seat.setSeatId(jsonObject.optString("id"));
        seat.setSeatType(jsonObject.optInt("type"));
        seat.setGroupId(jsonObject.optString("groupId"));
        seat.setLiveId(jsonObject.optString("liveId"));
        // Gift income prefers receiveGiftGoldNum and falls back to receiveGiftGold when that value
        // is blank or exactly "0". For example, receiveGiftGoldNum "0" with receiveGiftGold "120"
        // stores "120".
        String receiveGiftGold = jsonObject.optString("receiveGiftGoldNum");
        if (StringUtils2.isBlank(receiveGiftGold) || TextUtils.equals("0", receiveGiftGold)) {
            receiveGiftGold = jsonObject.optString("receiveGiftGold");
        }
        seat.setReceiveGiftGold(receiveGiftGold);
        seat.setLocked(jsonObject.optInt("locked"));
        seat.setClosedSpeak(jsonObject.optInt("closedSpeak"));
        seat.setClosedVideo(jsonObject.optInt("closedVideo", OPEN_VIDEO));
        String accid = jsonObject.optString("accid");
        // Only videoLeave equal to 1 marks the user as having left; any other value keeps the
        // default false.
        int leave = jsonObject.optInt("videoLeave");
        if (leave == 1) {
            seat.setUserLeave(true);
        }
        // The auction owner is parsed only when master exists and is a JSON object; otherwise
        // auctionMaster stays null.
        if (jsonObject.has("master")) {
            JSONObject master = jsonObject.optJSONObject("master");
            if (master != null) {
                AuctionUserInfo auctionUserInfo = AuctionUserInfo.parse(master);
                seat.setAuctionMaster(auctionUserInfo);
            }
        }
        // The user is parsed from the same seat object only when accid is non-blank. An empty seat
        // therefore has a null user, and isNoUser returns true.
        UserInfoEntity user = StringUtils2.isBlank(accid) ? null : LiveRoomApi.parseUserInfo(jsonObject);
        seat.setUser(user);
        return seat;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }


    /**
     * Never returns blank: a null or blank income reads as "0".
     */
    public String getReceiveGiftGold() {
        return StringUtils2.isBlank(receiveGiftGold) ? "0" : receiveGiftGold;
    }

    public void setReceiveGiftGold(String receiveGiftGold) {
        this.receiveGiftGold = receiveGiftGold;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    /**
     * A seat with a blank group id counts as belonging to the current room. Otherwise the result
     * is a string comparison with ChatRoomState's current group id.
     */
    public boolean isSameChatRoom() {
        String groupId = ChatRoomState.getInstance().getGroupId2();
        if (StringUtils2.isBlank(getGroupId())) {
            return true;
        }
        return TextUtils.equals(groupId, getGroupId());
    }

    public boolean isBossSeat() {
        return seatType == SEAT_BOSS;
    }

    public boolean isBirthday() {
        return seatType == SEAT_BIRTHDAY;
    }

    public boolean isMasterAuction() {
        return seatType == SEAT_MASTER_AUCTION;
    }

    public boolean isRelationAuction() {
        return seatType == SEAT_RELATION_AUCTION;
    }

    public boolean isCompere() {
        return seatType == SEAT_COMPERE;
    }

    public boolean isUserLeave() {
        return isUserLeave;
    }

    public void setUserLeave(boolean userLeave) {
        isUserLeave = userLeave;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public boolean isLockSeat() {
        return locked == SEAT_LOCKED;
    }

    /**
     * Both user-closed (1) and manager-closed (2) count as closed, so callers that need the cause
     * must check getClosedSpeak.
     */
    public boolean isCloseSpeak() {
        return closedSpeak == CLOSED_SPEAK || closedSpeak == CLOSED_BY_MANAGER_SPEAK;
    }

    public int getClosedSpeak() {
        return closedSpeak;
    }

    public void setClosedSpeak(int closedSpeak) {
        this.closedSpeak = closedSpeak;
    }


    public int getClosedVideo() {
        return closedVideo;
    }

    public void setClosedVideo(int closedVideo) {
        this.closedVideo = closedVideo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Emptiness depends only on the user reference, which parserSeat sets from accid.
     */
    public boolean isNoUser() {
        return user == null;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UserInfoEntity getUser() {
        return this.user;
    }

    public void setUser(UserInfoEntity entity) {
        this.user = entity;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isHasLocalVideo() {
        return hasLocalVideo;
    }

    public void setHasLocalVideo(boolean hasLocalVideo) {
        this.hasLocalVideo = hasLocalVideo;
    }
}
