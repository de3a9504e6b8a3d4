/*
 * Mutable holder for the fields of one live-room message, such as sender, receiver, gift, group
 * and room details. It is filled through setters and read through getters, with no logic beyond
 * storing values. Because it is Serializable and no field is transient or static, every value set
 * is part of its serialized form.
 */
package com.pelraria.busniess.im.modules.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field changes it, and a stream written before such a change no longer
 * deserializes.
 */
public class LiveMessageParams implements Serializable {
    private String anchorAccId;
    private String blindBoxDetail;
    /**
     * blindBoxName and isBlandBox are public while the rest are private, so they can be written
     * directly as well as through their setters. Both paths change the same field, so a search for
     * setter calls alone misses direct writes.
     */
    public String blindBoxName;
    /**
     * The int fields start at 0 and the String fields at null, so an unset value cannot be told
     * apart from an explicit 0. For example, an instance whose gift count was never set returns 0
     * from getGiftNum().
     */
    private int customInt;
    private String data;
    private String fromAccId;
    private String fromHeadUrl;
    private String fromNickName;
    private String giftExtraTips;
    private String giftId;
    private String giftName;
    private int giftNum;
    private String giftSmallType;
    private int giftSource;
    private String giftSvgUrl;
    private int giftType;
    private String giftUrl;
    private String groupId;
    private String hotValue;
    private String imMsgId;
    private boolean isAt;
    public boolean isBlandBox;
    private String liveId;
    private int liveMsgType;
    /**
     * Unlike the other booleans, this one starts true, so a new instance reports its data as taken
     * from the message itself until setMsgSelfData(false) is called.
     */
    private boolean isMsgSelfData = true;//该数据是否从消息自带信息获得
    private int reward;
    private String roomId;
    private String selfRole;
    private String targetGroupHeadImg;
    private String targetGroupId;
    private String targetGroupName;
    private int times;
    private String toAccId;
    private String toInviteCode;
    private String toNickName;
    /**
     * Starts false, the same as the Java default written out, so a fresh instance returns false
     * from isReviewShumei() until it is set.
     */
    private boolean isReviewShumei = false;

    public String getAnchorAccId() {
        return this.anchorAccId;
    }

    public String getBlindBoxDetail() {
        return this.blindBoxDetail;
    }

    public String getBlindBoxName() {
        return this.blindBoxName;
    }

    public int getCustomInt() {
        return this.customInt;
    }

    public String getData() {
        return this.data;
    }

    public String getFromAccId() {
        return this.fromAccId;
    }

    public String getFromHeadUrl() {
        return this.fromHeadUrl;
    }

    public String getFromNickName() {
        return this.fromNickName;
    }

    public String getGiftExtraTips() {
        return this.giftExtraTips;
    }

    public String getGiftId() {
        return this.giftId;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    public String getGiftSmallType() {
        return this.giftSmallType;
    }

    public int getGiftSource() {
        return this.giftSource;
    }

    public String getGiftSvgUrl() {
        return this.giftSvgUrl;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public String getGiftUrl() {
        return this.giftUrl;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getHotValue() {
        return this.hotValue;
    }

    public String getImMsgId() {
        return this.imMsgId;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public int getLiveMsgType() {
        return this.liveMsgType;
    }

    public int getReward() {
        return this.reward;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSelfRole() {
        return this.selfRole;
    }

    public String getTargetGroupHeadImg() {
        return this.targetGroupHeadImg;
    }

    public String getTargetGroupId() {
        return this.targetGroupId;
    }

    public String getTargetGroupName() {
        return this.targetGroupName;
    }

    public int getTimes() {
        return this.times;
    }

    public String getToAccId() {
        return this.toAccId;
    }

    public String getToInviteCode() {
        return this.toInviteCode;
    }

    public String getToNickName() {
        return this.toNickName;
    }

    /**
     * The setters for boolean fields drop the is of the field name (setAt, setBlandBox,
     * setMsgSelfData, setReviewShumei). Under JavaBeans naming the properties are at, blandBox,
     * msgSelfData and reviewShumei, not the field names.
     */
    public boolean isAt() {
        return this.isAt;
    }

    public boolean isBlandBox() {
        return this.isBlandBox;
    }

    public boolean isMsgSelfData() {
        return this.isMsgSelfData;
    }

    public boolean isReviewShumei() {
        return this.isReviewShumei;
    }

    /**
     * Setters store the reference as given, with no null check or copy, and getters return that
     * same reference. Strings are immutable, so this sharing lets no caller change the value
     * another caller sees.
     */
    public void setAnchorAccId(String anchorAccId) {
        this.anchorAccId = anchorAccId;
    }

    public void setAt(boolean isAt) {
        this.isAt = isAt;
    }

    public void setBlandBox(boolean isBlandBox) {
        this.isBlandBox = isBlandBox;
    }

    public void setBlindBoxDetail(String blindBoxDetail) {
        this.blindBoxDetail = blindBoxDetail;
    }

    public void setBlindBoxName(String blindBoxName) {
        this.blindBoxName = blindBoxName;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFromAccId(String fromAccId) {
        this.fromAccId = fromAccId;
    }

    public void setFromHeadUrl(String fromHeadUrl) {
        this.fromHeadUrl = fromHeadUrl;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setGiftExtraTips(String giftExtraTips) {
        this.giftExtraTips = giftExtraTips;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftSmallType(String giftSmallType) {
        this.giftSmallType = giftSmallType;
    }

    public void setGiftSource(int giftSource) {
        this.giftSource = giftSource;
    }

    public void setGiftSvgUrl(String giftSvgUrl) {
        this.giftSvgUrl = giftSvgUrl;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public void setImMsgId(String imMsgId) {
        this.imMsgId = imMsgId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * liveMsgType is a raw int with no range check here. Any value set is stored and serialized
     * unchanged, so callers decide what each number means.
     */
    public void setLiveMsgType(int liveMsgType) {
        this.liveMsgType = liveMsgType;
    }

    public void setMsgSelfData(boolean isMsgSelfData) {
        this.isMsgSelfData = isMsgSelfData;
    }

    public void setReviewShumei(boolean isReviewShumei) {
        this.isReviewShumei = isReviewShumei;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSelfRole(String selfRole) {
        this.selfRole = selfRole;
    }

    public void setTargetGroupHeadImg(String targetGroupHeadImg) {
        this.targetGroupHeadImg = targetGroupHeadImg;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public void setTargetGroupName(String targetGroupName) {
        this.targetGroupName = targetGroupName;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }
}
