/*
 * Carries the parameters for building or describing one chat message: type and text data, media
 * paths with size and duration, addressing by account id or invite code, group and review flags,
 * and fields for red packets, shakeGame invites and airdrops. It is Serializable, but
 * android.net.Uri is not. The uri field is therefore transient and written by hand as a string
 * after the default fields, then parsed back on read. Apart from that pair of hooks every member
 * is a plain getter or setter with no checks, so any null or out-of-range value is stored as
 * given.
 */
package com.pelraria.busniess.im.modules.message;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  消息内容格式
 */
public class MessageParams implements Serializable {

    /**
     * Separate from messageType below; nothing in this class links or syncs the two ints.
     */
    private int msgType;
    private String data;
    private String imagePath;
    private String audioPath;
    private String videoPath;
    /**
     * Stored as given with no unit conversion or range check; zero is the default when no duration
     * is set.
     */
    private long duration;
    /**
     * Height and width are raw ints with no validation, so 0, the default, is indistinguishable
     * from an unset size.
     */
    private int height;
    private int width;
    private boolean compressed;
    private boolean isShowConversation;
    private boolean isTopMsg;
    /**
     * The three last* fields are independent strings; lastMTime is text, not a number, so any
     * numeric use needs the caller to parse it.
     */
    private String lastAccId;
    private String lastMId;
    private String lastMTime;
    private String tips; //文字气泡
    private String faceUrl; //头像
    private String faceName;
    /**
     * Account-id and invite-code variants for the to and at targets are held side by side; nothing
     * here keeps them consistent with each other or with idType.
     */
    private String toAccId;
    private String atAccId;
    private String toInviteCode;
    private String atInviteCode;
    private String toNickName;
    private String atNickName;
    /**
     * A plain int, so any value is accepted; this class defines no constants for it.
     */
    private int idType; //对方用id还是icode
    private boolean isGroup;
    /**
     * Defaults to true, so a new instance is marked for that review unless a caller clears it.
     */
    private boolean isReviewShumei = true; //是否进行数美审查
    private int otherSex; //对方性别
    /**
     * isCheck and isClear are ints, not booleans, and default to 0; their values are not
     * restricted here.
     */
    private int isCheck;
    private int isClear;
    /**
     * Defaults to true, unlike the other boolean flags, which start false.
     */
    private boolean isCommonParam = true;
    private String reviewData;
    private String redPackageId;
    private int redPackageType;
    private String groupId;
    private int messageType;
    /**
     * Per its comment the text "true" selects the left side, so this is compared as a string, not
     * read as a boolean.
     */
    private String isRelativeFace; //（true为相对左方否则右方）
    private int chatType; //好友还是群
    private String anchorAccId; //主播id
    private boolean isAnchorEnterAudioRoom; // 主播是否已入驻语音房间

    private int textType;
    private int childTipsType;

    private String shakeGameId; //游戏房间id-便于房间内用户点击加入游戏
    private String shakeGameTitle; //游戏名称
    private boolean isFinish; //（收游戏邀请用到）是否解散
    private boolean isGameAgree;//（收游戏邀请用到）是否同意
    private boolean isGameSendWin; //是否赌注者赢了 (胜利)

    /**
     * Transient because android.net.Uri is not Serializable. writeObject and readObject carry it
     * as its string form, so after deserialisation this is a newly parsed Uri with the same text.
     */
    private transient Uri uri;

    private String batchNumber;

    private String airdropsId; //撒币id
    private String airdropsGift; //撒币gif图
    private boolean isAirdropsFinish; //是否已结束
    private int airdropsGiftNum; //撒币时礼物数量
    private int airdropsGiftGold; //撒币时礼物金币
    /**
     * The explicit 0 and false here match Java's defaults, so removing the initialisers would not
     * change new instances.
     */
    private int airdropsType = 0;
    private boolean isAirdropsBestLuck = false; //是否最佳手气

    private boolean isThreeDayLovers = false; //是否三天情侣

    private String tipsUrl; //弹窗需要请求的网络地址



    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isShowConversation() {
        return isShowConversation;
    }

    public void setShowConversation(boolean showConversation) {
        isShowConversation = showConversation;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getToAccId() {
        return toAccId;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
    }

    public String getAtAccId() {
        return atAccId;
    }

    public void setAtAccId(String atAccId) {
        this.atAccId = atAccId;
    }

    public String getToInviteCode() {
        return toInviteCode;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }

    public String getAtInviteCode() {
        return atInviteCode;
    }

    public void setAtInviteCode(String atInviteCode) {
        this.atInviteCode = atInviteCode;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getAtNickName() {
        return atNickName;
    }

    public void setAtNickName(String atNickName) {
        this.atNickName = atNickName;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getOtherSex() {
        return otherSex;
    }

    public void setOtherSex(int otherSex) {
        this.otherSex = otherSex;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsClear() {
        return isClear;
    }

    public void setIsClear(int isClear) {
        this.isClear = isClear;
    }

    public boolean isCommonParam() {
        return isCommonParam;
    }

    public void setCommonParam(boolean commonParam) {
        isCommonParam = commonParam;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getReviewData() {
        return reviewData;
    }

    public void setReviewData(String reviewData) {
        this.reviewData = reviewData;
    }

    public String getRedPackageId() {
        return redPackageId;
    }

    public void setRedPackageId(String redPackageId) {
        this.redPackageId = redPackageId;
    }

    public int getRedPackageType() {
        return redPackageType;
    }

    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getIsRelativeFace() {
        return isRelativeFace;
    }

    public void setIsRelativeFace(String isRelativeFace) {
        this.isRelativeFace = isRelativeFace;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getAnchorAccId() {
        return anchorAccId;
    }

    public void setAnchorAccId(String anchorAccId) {
        this.anchorAccId = anchorAccId;
    }

    public boolean isAnchorEnterAudioRoom() {
        return isAnchorEnterAudioRoom;
    }

    public void setAnchorEnterAudioRoom(boolean anchorEnterAudioRoom) {
        isAnchorEnterAudioRoom = anchorEnterAudioRoom;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getChildTipsType() {
        return childTipsType;
    }

    public void setChildTipsType(int childTipsType) {
        this.childTipsType = childTipsType;
    }

    public Uri getUri() {
        // After deserialisation this is null only if it was null when written.
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getShakeGameId() {
        return shakeGameId;
    }

    public void setShakeGameId(String shakeGameId) {
        this.shakeGameId = shakeGameId;
    }

    public String getLastAccId() {
        return lastAccId;
    }

    public void setLastAccId(String lastAccId) {
        this.lastAccId = lastAccId;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isReviewShumei() {
        return isReviewShumei;
    }

    public void setReviewShumei(boolean reviewShumei) {
        isReviewShumei = reviewShumei;
    }

    public String getShakeGameTitle() {
        return shakeGameTitle;
    }

    public void setShakeGameTitle(String shakeGameTitle) {
        this.shakeGameTitle = shakeGameTitle;
    }

    public boolean isGameAgree() {
        return isGameAgree;
    }

    public void setGameAgree(boolean gameAgree) {
        isGameAgree = gameAgree;
    }

    public String getLastMId() {
        return lastMId;
    }

    public void setLastMId(String lastMId) {
        this.lastMId = lastMId;
    }

    public boolean isTopMsg() {
        return isTopMsg;
    }

    public void setTopMsg(boolean topMsg) {
        isTopMsg = topMsg;
    }

    public String getLastMTime() {
        return lastMTime;
    }

    public void setLastMTime(String lastMTime) {
        this.lastMTime = lastMTime;
    }

    public boolean isGameSendWin() {
        return isGameSendWin;
    }

    public void setGameSendWin(boolean gameSendWin) {
        isGameSendWin = gameSendWin;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getAirdropsId() {
        return airdropsId;
    }

    public void setAirdropsId(String airdropsId) {
        this.airdropsId = airdropsId;
    }

    public boolean isAirdropsFinish() {
        return isAirdropsFinish;
    }

    public void setAirdropsFinish(boolean airdropsFinish) {
        isAirdropsFinish = airdropsFinish;
    }

    public String getAirdropsGift() {
        return airdropsGift;
    }

    public void setAirdropsGift(String airdropsGift) {
        this.airdropsGift = airdropsGift;
    }

    public int getAirdropsGiftNum() {
        return airdropsGiftNum;
    }

    public void setAirdropsGiftNum(int airdropsGiftNum) {
        this.airdropsGiftNum = airdropsGiftNum;
    }

    public int getAirdropsType() {
        return airdropsType;
    }

    public void setAirdropsType(int airdropsType) {
        this.airdropsType = airdropsType;
    }

    public int getAirdropsGiftGold() {
        return airdropsGiftGold;
    }

    public void setAirdropsGiftGold(int airdropsGiftGold) {
        this.airdropsGiftGold = airdropsGiftGold;
    }

    public boolean isAirdropsBestLuck() {
        return isAirdropsBestLuck;
    }

    public void setAirdropsBestLuck(boolean airdropsBestLuck) {
        isAirdropsBestLuck = airdropsBestLuck;
    }

    public boolean isThreeDayLovers() {
        return isThreeDayLovers;
    }

    public void setThreeDayLovers(boolean threeDayLovers) {
        isThreeDayLovers = threeDayLovers;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    /**
     * Writes the default fields first, then one extra object: the Uri's string form, or null.
     * readObject must consume them in the same order, or it would read the wrong data.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast relies on writeObject having written a String or null directly after the
        // default fields.
        String uriString = (String) in.readObject();
        // A null string restores a null uri; otherwise Uri.parse rebuilds it from the exact text
        // that was written.
        uri = uriString == null ? null : Uri.parse(uriString);
    }


}
