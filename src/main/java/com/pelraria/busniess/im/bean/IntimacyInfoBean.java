/*
 * Carries intimacy data for a chat as a Serializable bean: the current intimacy and level with
 * their descriptions, what the next level needs, audio and video call text, unlock values for
 * backdrop, call, image and gift, a chat background, a free count, invite data and a per-level
 * description list. Each value is stored and returned unchanged; nothing is computed or checked
 * here.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the members
 * changes it, and copies serialized earlier then fail to read.
 */
public class IntimacyInfoBean
implements Serializable {
    /**
     * UNLOCKED_CHAT_BG is a String, so an unlock field has to be matched with equals; the bean
     * never compares it to any field itself.
     */
    public static final String UNLOCKED_CHAT_BG = "1";
    private String audioCallDesc;
    private String audioIntimacy;
    private String chatBackground;
    /**
     * freeNum and inviteOnoff are the only primitive fields and read 0 and false when unset; all
     * other fields are Strings or references that start null.
     */
    private int freeNum;
    /**
     * intimacy, level and intimacyNextNeeded are Strings, so arithmetic on them needs parsing that
     * copes with null or non-numeric text.
     */
    private String intimacy;
    private String intimacyAddDesc;
    /**
     * The array is kept by reference: getIntimacyDescArray returns the same array, so writing into
     * it changes this bean.
     */
    private String[] intimacyDescArray;
    /**
     * The list is also shared by reference, and it and its IntimacyLevelDesBean elements must be
     * serializable or writing this bean fails.
     */
    private List<IntimacyLevelDesBean> intimacyLevelDescList;
    private String intimacyNextNeeded;
    /**
     * inviteOnoff reads false until set, and its getter is isInviteOnoff rather than a get form.
     */
    private boolean inviteOnoff;
    private String level;
    private String levelDesc;
    private String nextLevelDesc;
    private String toInviteCode;
    private String toUserBgImgUrl;
    private String unlockBackdrop;
    private String unlockCall;
    private String unlockImg;
    private String unlockIntimacyGift;
    private String videoCallDesc;
    private String videoIntimacy;

    public String getAudioCallDesc() {
        return this.audioCallDesc;
    }

    public String getAudioIntimacy() {
        return this.audioIntimacy;
    }

    public String getChatBackground() {
        return this.chatBackground;
    }

    public int getFreeNum() {
        return this.freeNum;
    }

    public String getIntimacy() {
        return this.intimacy;
    }

    public String getIntimacyAddDesc() {
        return this.intimacyAddDesc;
    }

    public String[] getIntimacyDescArray() {
        return this.intimacyDescArray;
    }

    public List<IntimacyLevelDesBean> getIntimacyLevelDescList() {
        return this.intimacyLevelDescList;
    }

    public String getIntimacyNextNeeded() {
        return this.intimacyNextNeeded;
    }

    public String getLevel() {
        return this.level;
    }

    public String getLevelDesc() {
        return this.levelDesc;
    }

    public String getNextLevelDesc() {
        return this.nextLevelDesc;
    }

    public String getToInviteCode() {
        return this.toInviteCode;
    }

    public String getToUserBgImgUrl() {
        return this.toUserBgImgUrl;
    }

    public String getUnlockBackdrop() {
        return this.unlockBackdrop;
    }

    public String getUnlockCall() {
        return this.unlockCall;
    }

    public String getUnlockImg() {
        return this.unlockImg;
    }

    public String getUnlockIntimacyGift() {
        return this.unlockIntimacyGift;
    }

    public String getVideoCallDesc() {
        return this.videoCallDesc;
    }

    public String getVideoIntimacy() {
        return this.videoIntimacy;
    }

    public boolean isInviteOnoff() {
        return this.inviteOnoff;
    }

    public void setAudioCallDesc(String audioCallDesc) {
        this.audioCallDesc = audioCallDesc;
    }

    public void setAudioIntimacy(String audioIntimacy) {
        this.audioIntimacy = audioIntimacy;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setIntimacyAddDesc(String intimacyAddDesc) {
        this.intimacyAddDesc = intimacyAddDesc;
    }

    public void setIntimacyDescArray(String[] intimacyDescArray) {
        this.intimacyDescArray = intimacyDescArray;
    }

    public void setIntimacyLevelDescList(List<IntimacyLevelDesBean> intimacyLevelDescList) {
        this.intimacyLevelDescList = intimacyLevelDescList;
    }

    public void setIntimacyNextNeeded(String intimacyNextNeeded) {
        this.intimacyNextNeeded = intimacyNextNeeded;
    }

    public void setInviteOnoff(boolean inviteOnoff) {
        this.inviteOnoff = inviteOnoff;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setNextLevelDesc(String nextLevelDesc) {
        this.nextLevelDesc = nextLevelDesc;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }

    public void setToUserBgImgUrl(String toUserBgImgUrl) {
        this.toUserBgImgUrl = toUserBgImgUrl;
    }

    public void setUnlockBackdrop(String unlockBackdrop) {
        this.unlockBackdrop = unlockBackdrop;
    }

    public void setUnlockCall(String unlockCall) {
        this.unlockCall = unlockCall;
    }

    public void setUnlockImg(String unlockImg) {
        this.unlockImg = unlockImg;
    }

    public void setUnlockIntimacyGift(String unlockIntimacyGift) {
        this.unlockIntimacyGift = unlockIntimacyGift;
    }

    public void setVideoCallDesc(String videoCallDesc) {
        this.videoCallDesc = videoCallDesc;
    }

    public void setVideoIntimacy(String videoIntimacy) {
        this.videoIntimacy = videoIntimacy;
    }
}
