/*
 * Holds the fields of one message as a serializable record: sender and receiver identity, display
 * text, gift, red-packet, activity and confession details, scroll placement, and two timestamps.
 * The class has only private fields with getter and setter pairs and no validation, so any
 * reference field reads null and any primitive reads 0 until its setter is called. Coin, gift and
 * red-packet amounts are kept as text, so callers must parse them and decide what to do with empty
 * or non-numeric values.
 */
package com.pelraria.busniess.danmaku.bean;

import java.io.Serializable;

/**
 * 消息bean类
 */
public class DammakuMsgBean implements Serializable {
    /**
     * The message kind is exposed through getMsgType and setMsgType, not getType, so anything that
     * maps by bean property sees the name msgType while anything that maps by field sees type.
     */
    private String type;
    private String groupName;
    private String headImgUrl;
    private String nickName;  //用户昵称
    private String coinNum; //金币数量

    /**
     * Both scroll values are primitives that read 0 when never set, so an explicit 0 cannot be
     * told apart from an absent value.
     */
    private int scrollHeight;
    private int scrollHeightType;

    private String msg;

    private String source;

    private String fromNickname;
    private String toNickname;
    private String giftName;
    /**
     * The gift count is a string like the coin amounts, so any arithmetic needs an explicit parse.
     */
    private String giftNum;
    private String groupId;
    private String liveId;
    private String dnum;
    /**
     * This switch, targetBarrageSwitch and anonym are strings, not booleans, so callers compare
     * their text.
     */
    private String barrageSwitch;

    private String redPacketCoinNum; //红包的金额数量

    private String anonym;
    private String accid; //消息发送者的id
    private String targetAccid; //消息接收者的id
    private String targetNickName; //消息接收者昵称

    private long expireTime;  //消息的失效时间

    private String activityName; //活动的名称
    private String activityUrl;
    private String confessionMsg; //告白消息
    private String confessionUserHeadImgUrl; //告白头像

    private String tdesc;
    private String targetBarrageSwitch;

    /**
     * Like expireTime, this long defaults to 0 and carries whatever unit the caller's setter call
     * uses, because this class never reads a clock itself.
     */
    private long enterQueueTime;

    public String getAccid() {
        return accid;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAnonym() {
        return anonym;
    }

    public String getBarrageSwitch() {
        return barrageSwitch;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getConfessionMsg() {
        return confessionMsg;
    }

    public String getConfessionUserHeadImgUrl() {
        return confessionUserHeadImgUrl;
    }

    public String getDnum() {
        return dnum;
    }

    public long getEnterQueueTime() {
        return enterQueueTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRedPacketCoinNum() {
        return redPacketCoinNum;
    }

    public int getScrollHeight() {
        return scrollHeight;
    }

    public int getScrollHeightType() {
        return scrollHeightType;
    }

    public String getSource() {
        return source;
    }

    public String getTargetAccid() {
        return targetAccid;
    }

    public String getTargetBarrageSwitch() {
        return targetBarrageSwitch;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public String getTdesc() {
        return tdesc;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAnonym(String anonym) {
        this.anonym = anonym;
    }

    public void setBarrageSwitch(String barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setConfessionMsg(String confessionMsg) {
        this.confessionMsg = confessionMsg;
    }

    public void setConfessionUserHeadImgUrl(String confessionUserHeadImgUrl) {
        this.confessionUserHeadImgUrl = confessionUserHeadImgUrl;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public void setEnterQueueTime(long enterQueueTime) {
        this.enterQueueTime = enterQueueTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This writes the same type field that getMsgType reads, and no setType exists.
     */
    public void setMsgType(String type) {
        this.type = type;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRedPacketCoinNum(String redPacketCoinNum) {
        this.redPacketCoinNum = redPacketCoinNum;
    }

    public void setScrollHeight(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    public void setScrollHeightType(int scrollHeightType) {
        this.scrollHeightType = scrollHeightType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetAccid(String targetAccid) {
        this.targetAccid = targetAccid;
    }

    public void setTargetBarrageSwitch(String targetBarrageSwitch) {
        this.targetBarrageSwitch = targetBarrageSwitch;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setTdesc(String tdesc) {
        this.tdesc = tdesc;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }
}
