/*
 * Holds one room red packet or treasure box as Serializable data with Gson field names. The id
 * takes either a redpacketId or a treasureboxId key, so one class serves both kinds. Most fields
 * are strings, including amounts, times and codes. localInsertTime is stamped from the device
 * clock when an instance is built. Content nests a bonus and a list of Gift entries.
 */
package com.pelraria.busniess.live.redpackage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomRedPacketBean implements Serializable {

    /**
     * showType values are the strings "1" for a red packet and "2" for a treasure box, so compare
     * them with equals rather than ==.
     */
    public static final String SHOW_TYPE_RED_PACKET = "1";//红包

    public static final String SHOW_TYPE_TREASURE_BOX = "2";//宝箱

    /**
     * Status codes are kept as strings. "200" means valid, and the 1xx codes below mark late,
     * invalid, already opened, invalid record and not yet started.
     */
    public static final String TYPE_VALID = "200";// 有效

    public static final String TYPE_LATE = "102";// 超时

    public static final String TYPE_INVALID = "103";// 无效

    public static final String TYPE_OPENDED = "104";// 已打开

    public static final String TYPE_RECORD_INVALID = "107";// 记录无效

    public static final String TYPE_EARLY = "108";// 未开始

    /**
     * 头像
     */
    private String headImg;

    /**
     * 账号id
     */
    private String accid;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 祝福语
     */
    private String bless;
    /**
     * Like the time and delay fields below, bonus is text, so any caller that needs a number
     * parses it and must handle null or non-numeric values.
     */
    private String bonus;

    private String isFinish;

    /**
     * 当前时间
     */
    private String nowTime;

    /**
     * 红包或宝箱id
     */
    @SerializedName(value = "redpacketId", alternate = "treasureboxId")
    private String redpacketId;
    /**
     * 邀请码
     */
    private String invitecode;

    private String receiver;

    private String delay;

    private String openTime;

    /**
     * Gson leaves this null when the JSON has no content object, so check it before reading its
     * bonus or gifts.
     */
    private Content content;

    /**
     * 红包类型
     */
    private int redPacketType;

    private String showType;

    private String type;

    private long localInsertTime;

    /**
     * Gson uses this no-argument constructor when present. Each parsed bean therefore gets the
     * creation time in epoch milliseconds, unless the JSON also carries localInsertTime, which
     * then overwrites it.
     */
    public RoomRedPacketBean() {
        setLocalInsertTime(System.currentTimeMillis());
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getLocalInsertTime() {
        return localInsertTime;
    }

    public void setLocalInsertTime(long localInsertTime) {
        this.localInsertTime = localInsertTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Carries its own bonus beside the outer one, plus a gift list that is null when the JSON
     * omits it.
     */
    public static class Content implements Serializable {
        private String bonus;
        private List<Gift> gift;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public List<Gift> getGift() {
            return gift;
        }

        public void setGift(List<Gift> gift) {
            this.gift = gift;
        }
    }

    /**
     * One gift entry, with its count kept as the string num.
     */
    public static class Gift implements Serializable {
        private String id;
        private String name;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }
}
