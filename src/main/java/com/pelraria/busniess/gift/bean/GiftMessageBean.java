/*
 * Carries one gift message: the gift sent, the sender and receiver, count and source, lucky-gift
 * results, and display extras such as an effects link and show time. Most members are plain
 * accessors. The exceptions are two add methods that filter what enters the lucky-gift collections
 * and a receiver getter that never returns null. Both collections are final and created with the
 * object, and their getters return the fields themselves, so any change a caller makes lands in
 * this message.
 */
package com.pelraria.busniess.gift.bean;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 礼物消息
 */

public class GiftMessageBean implements Serializable {

    //礼物种类
    private String giftSmallType;
    //礼物id
    private String giftId;
    private int giftSource;
    private int giftCount;
    //幸运次数
    private int giftLuckTimes;
    private int giftLuckReward;

    /**
     * A ConcurrentLinkedQueue, so adds and polls from different threads need no outside lock; the
     * batch id list below is a plain ArrayList and carries no such guarantee.
     */
    private final ConcurrentLinkedQueue<Integer> luckGiftQueue = new ConcurrentLinkedQueue<>();
    /**
     * Batch ids keep their insertion order and duplicates, since the list is never deduplicated.
     */
    private final List<String> luckGiftBatchIdQueue = new ArrayList<>();
    //流水号
    private String luckId;
    //谁赠送的礼物
    private GiftSendUserInfo sendUserInfo;
    //礼物
    private GiftSendInfo sendGiftInfo;
    //谁收到的礼物
    private GiftDisplayInfo receiveUserInfo;
    private GiftEntity giftEntity;
    //额外显示文本
    private String giftExtraTips;
    //效果链接
    private String effectsUrl;
    //是否是额外的华丽效果
    private boolean isExternalBigEffects;
    private int giftUserNumber;
    private String giftUserNumberTag;
    private long showGiftTime;
    private String targetChatId;

    /**
     * Ids rejected by the isBlank helper are never stored, so every entry a consumer reads has
     * passed that check.
     */
    public void addLuckGiftBatchIdQueue(String batchId) {
        if (!StringUtils2.isBlank(batchId)) {
            this.luckGiftBatchIdQueue.add(batchId);
        }
    }

    /**
     * Only positive rewards are queued and 0 or negatives are dropped; for example, adding 5, 0
     * and 3 leaves the queue holding 5 then 3.
     */
    public void addLuckGiftQueue(int reward) {
        if (reward > 0) {
            this.luckGiftQueue.add(reward);
        }
    }

    public String getEffectsUrl() {
        return effectsUrl;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftEntity getGiftEntity() {
        return giftEntity;
    }

    public String getGiftExtraTips() {
        return giftExtraTips;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getGiftLuckReward() {
        return giftLuckReward;
    }

    public int getGiftLuckTimes() {
        return giftLuckTimes;
    }

    public String getGiftSmallType() {
        return giftSmallType;
    }

    public int getGiftSource() {
        return giftSource;
    }

    public int getGiftUserNumber() {
        return giftUserNumber;
    }

    public String getGiftUserNumberTag() {
        return giftUserNumberTag;
    }

    public List<String> getLuckGiftBatchIdQueue() {
        return luckGiftBatchIdQueue;
    }

    /**
     * The live queue is returned, so polling from it removes rewards from this message itself.
     */
    public ConcurrentLinkedQueue<Integer> getLuckGiftQueue() {
        return luckGiftQueue;
    }

    public String getLuckId() {
        return luckId;
    }

    /**
     * A missing receiver is replaced by an entry whose title, subtitle, icon URL and color value
     * are empty strings, so callers can read them without null checks. The default is stored, so
     * later calls return the same object until the setter replaces it.
     */
    public GiftDisplayInfo getReceiveUserInfo() {
        if(receiveUserInfo == null){
            receiveUserInfo = new GiftDisplayInfo();
            receiveUserInfo.title = "";
            receiveUserInfo.subtitle = "";
            receiveUserInfo.iconUrl = "";
            receiveUserInfo.colorValue = "";
        }
        return receiveUserInfo;
    }

    public GiftSendInfo getSendGiftInfo() {
        return sendGiftInfo;
    }

    public GiftSendUserInfo getSendUserInfo() {
        return sendUserInfo;
    }

    public long getShowGiftTime() {
        return showGiftTime;
    }

    public String getTargetChatId() {
        return targetChatId;
    }

    public boolean isExternalBigEffects() {
        return isExternalBigEffects;
    }

    public void setEffectsUrl(String effectsUrl) {
        this.effectsUrl = effectsUrl;
    }

    public void setExternalBigEffects(boolean externalBigEffects) {
        isExternalBigEffects = externalBigEffects;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftEntity(GiftEntity giftEntity) {
        this.giftEntity = giftEntity;
    }

    public void setGiftExtraTips(String giftExtraTips) {
        this.giftExtraTips = giftExtraTips;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftLuckReward(int giftLuckReward) {
        this.giftLuckReward = giftLuckReward;
    }

    public void setGiftLuckTimes(int giftLuckTimes) {
        this.giftLuckTimes = giftLuckTimes;
    }

    public void setGiftSmallType(String giftSmallType) {
        this.giftSmallType = giftSmallType;
    }

    public void setGiftSource(int giftSource) {
        this.giftSource = giftSource;
    }

    public void setGiftUserNumber(int giftUserNumber) {
        this.giftUserNumber = giftUserNumber;
    }

    public void setGiftUserNumberTag(String giftUserNumberTag) {
        this.giftUserNumberTag = giftUserNumberTag;
    }

    public void setLuckId(String luckId) {
        this.luckId = luckId;
    }

    /**
     * Setting null is allowed; the next getReceiveUserInfo call builds a fresh empty default.
     */
    public void setReceiveUserInfo(GiftDisplayInfo receiveUserInfo) {
        this.receiveUserInfo = receiveUserInfo;
    }

    public void setSendGiftInfo(GiftSendInfo sendGiftInfo) {
        this.sendGiftInfo = sendGiftInfo;
    }

    public void setSendUserInfo(GiftSendUserInfo sendUserInfo) {
        this.sendUserInfo = sendUserInfo;
    }

    public void setShowGiftTime(long showGiftTime) {
        this.showGiftTime = showGiftTime;
    }

    public void setTargetChatId(String targetChatId) {
        this.targetChatId = targetChatId;
    }
}
