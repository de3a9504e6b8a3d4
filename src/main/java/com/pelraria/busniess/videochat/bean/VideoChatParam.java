/*
 * Serializable parameter bag for one video call. It collects both parties' account ids and invite
 * codes, a user's display data, amount and per-second rate values, engine tokens and channel id,
 * per-call log codes, call-state flags and two anti-fraud values. Apart from isZeGoEngine, which
 * tests the engine type, every method reads or writes one field as given, so callers fill the
 * object step by step and read it later. Every field is a String or a primitive, so the whole
 * object serializes with no further requirements.
 */
package com.pelraria.busniess.videochat.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 视频电话参数
 */

public class VideoChatParam implements Serializable {

    /**
     * talktime and goldnum are the only fields with explicit initializers. goldnum starts as the
     * string "0" rather than null, so a fresh object reports zero gold without a null check, while
     * every other String field starts as null.
     */
    private int talktime = 0;
    private String goldnum = "0";
    private String callType;
    private String callUserType;
    private String receiverAccid;
    private String callerAccid;
    private String userIcon;
    private String sex;
    /**
     * age is an int that defaults to 0, so an unset age reads 0, while sex and nickName read null.
     */
    private int age;
    private String nickName;
    private String addIntegral;
    private String lessCoin;
    private String everySecondLess;
    /**
     * realTime and talktime are separate ints, and neither setter updates the other.
     */
    private int realTime;
    private String agoraToken;
    private String agoraTokenForShuMei;
    private String channelId;
    /**
     * everySecondAdd is a double while everySecondLess is a String, so combining the two rates
     * first needs a parse of the string side.
     */
    private double everySecondAdd;
    private String invite;
    private String callerInViteCode;
    private String receiverInViteCode;
    /**
     * needCloseVideo is public and also has accessors, so direct writes and setNeedCloseVideo
     * reach the same field.
     */
    public boolean needCloseVideo;
    private String fromType;
    private boolean payByReceiver;//付费方是否是被叫
    /**
     * logCode, callerLogCode and receiveLogCode are three separate fields, and setting one never
     * fills the others.
     */
    private String logCode;//通话唯一标识
    private boolean needSelfHandUp;//是否需要本端手动挂断
    /**
     * For the is-prefixed booleans, the setters drop the prefix (setOtherBusy,
     * setReceiveNoReaction, setConnect) and the getters keep it. Mappers that work from accessors
     * therefore see the properties otherBusy, receiveNoReaction and connect, while mappers that
     * work from fields see isOtherBusy, isReceiveNoReaction and isConnect.
     */
    private boolean isOtherBusy;//对方正在通话
    private boolean isReceiveNoReaction;//被叫方未应答
    private String callerLogCode;//主叫通话唯一标识
    private String receiveLogCode;//被叫侧logCode
    /**
     * Stays 0 until setPreCheckErrCode is called, and nothing here gives any code a meaning.
     */
    private int preCheckErrCode;//开始通话的预检查错误code
    private boolean isConnect;//被叫方是否连接上
    private String shumeiUid;//数美反欺诈大数据相关参数
    private String shumeiStreamRequestId;//数美反欺诈大数据相关参数
    private String newFromType;
    private String engineType;//通话引擎类型，"2"为ZeGo

    /**
     * Compares with TextUtils.equals, which is null-safe: a null engineType returns false instead
     * of throwing. Only the exact string "2" matches, so "02" or " 2" also return false.
     */
    public boolean isZeGoEngine(){
        return TextUtils.equals("2", engineType);
    }

    public String getAddIntegral() {
        return addIntegral;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns only the agoraToken field; agoraTokenForShuMei is stored and read on its own.
     */
    public String getAgoraToken() {
        return agoraToken;
    }

    public String getAgoraTokenForShuMei() {
        return agoraTokenForShuMei;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallUserType() {
        return callUserType;
    }

    public String getCallerAccid() {
        return callerAccid;
    }

    public String getCallerInViteCode() {
        return callerInViteCode;
    }

    public String getCallerLogCode() {
        return callerLogCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEngineType() {
        return engineType;
    }

    public double getEverySecondAdd() {
        return everySecondAdd;
    }

    public String getEverySecondLess() {
        return everySecondLess;
    }

    public String getFromType() {
        return fromType;
    }

    public String getGoldnum() {
        return goldnum;
    }

    public String getInvite() {
        return invite;
    }

    public String getLessCoin() {
        return lessCoin;
    }

    public String getLogCode() {
        return logCode;
    }

    public String getNewFromType() {
        return newFromType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPreCheckErrCode() {
        return preCheckErrCode;
    }

    public int getRealTime() {
        return realTime;
    }

    public String getReceiveLogCode() {
        return receiveLogCode;
    }

    public String getReceiverAccid() {
        return receiverAccid;
    }

    public String getReceiverInViteCode() {
        return receiverInViteCode;
    }

    public String getSex() {
        return sex;
    }

    public String getShumeiStreamRequestId() {
        return shumeiStreamRequestId;
    }

    public String getShumeiUid() {
        return shumeiUid;
    }

    public int getTalktime() {
        return talktime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public boolean isNeedCloseVideo() {
        return needCloseVideo;
    }

    public boolean isNeedSelfHandUp() {
        return needSelfHandUp;
    }

    public boolean isOtherBusy() {
        return isOtherBusy;
    }

    public boolean isPayByReceiver() {
        return payByReceiver;
    }

    public boolean isReceiveNoReaction() {
        return isReceiveNoReaction;
    }

    public void setAddIntegral(String addIntegral) {
        this.addIntegral = addIntegral;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setAgoraTokenForShuMei(String agoraTokenForShuMei) {
        this.agoraTokenForShuMei = agoraTokenForShuMei;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallUserType(String callUserType) {
        this.callUserType = callUserType;
    }

    public void setCallerAccid(String callerAccid) {
        this.callerAccid = callerAccid;
    }

    public void setCallerInViteCode(String callerInViteCode) {
        this.callerInViteCode = callerInViteCode;
    }

    public void setCallerLogCode(String callerLogCode) {
        this.callerLogCode = callerLogCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setEverySecondAdd(double everySecondAdd) {
        this.everySecondAdd = everySecondAdd;
    }

    public void setEverySecondLess(String everySecondLess) {
        this.everySecondLess = everySecondLess;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Passing null replaces the "0" default, after which getGoldnum returns null.
     */
    public void setGoldnum(String goldnum) {
        this.goldnum = goldnum;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setLessCoin(String lessCoin) {
        this.lessCoin = lessCoin;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    public void setNeedCloseVideo(boolean needCloseVideo) {
        this.needCloseVideo = needCloseVideo;
    }

    public void setNeedSelfHandUp(boolean needSelfHandUp) {
        this.needSelfHandUp = needSelfHandUp;
    }

    public void setNewFromType(String newFromType) {
        this.newFromType = newFromType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherBusy(boolean otherBusy) {
        isOtherBusy = otherBusy;
    }

    public void setPayByReceiver(boolean payByReceiver) {
        this.payByReceiver = payByReceiver;
    }

    public void setPreCheckErrCode(int preCheckErrCode) {
        this.preCheckErrCode = preCheckErrCode;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public void setReceiveLogCode(String receiveLogCode) {
        this.receiveLogCode = receiveLogCode;
    }

    /**
     * Writes the isReceiveNoReaction field, which stays false unless this is called.
     */
    public void setReceiveNoReaction(boolean receiveNoReaction) {
        isReceiveNoReaction = receiveNoReaction;
    }

    public void setReceiverAccid(String receiverAccid) {
        this.receiverAccid = receiverAccid;
    }

    public void setReceiverInViteCode(String receiverInViteCode) {
        this.receiverInViteCode = receiverInViteCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShumeiStreamRequestId(String shumeiStreamRequestId) {
        this.shumeiStreamRequestId = shumeiStreamRequestId;
    }

    public void setShumeiUid(String shumeiUid) {
        this.shumeiUid = shumeiUid;
    }

    /**
     * Any int is accepted, including negatives, since no range is enforced.
     */
    public void setTalktime(int talktime) {
        this.talktime = talktime;
    }

    /**
     * Stored as given, with no URL or format check.
     */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

}
