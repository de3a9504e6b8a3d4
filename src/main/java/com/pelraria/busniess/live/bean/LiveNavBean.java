/*
 * Carries one live room's host profile, its stream identity, three name/unit/value Info entries
 * and a list of display strings, all as plain fields with getters and setters. Numeric-looking
 * values such as age, fans and hotVal are stored as strings, so callers must parse them before
 * doing any arithmetic. Setters store references as given, including the showText list.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: java类作用描述 直播间导航数据
 */
public class LiveNavBean implements Serializable {
    private String accid;
    private String age;
    private String fans;
    private String gender;
    private String headImg;
    private String hotVal;
    /**
     * The three Info slots are separate fields rather than a list, and any of them may be null
     * when unset, so each one is read and checked on its own.
     */
    private Info info1;
    private Info info2;
    private Info info3;
    private String liveId;
    private String liveImg;
    private String liveTitle;
    private String liveType;
    private String nickName;
    private List<String> showText;

    /**
     * Info is an inner class, not a static one, so each instance holds a reference to an enclosing
     * LiveNavBean, and outside code must create it as navBean.new Info(). Java serialization of an
     * Info therefore also writes that enclosing bean, which is serializable here.
     */
    public class Info implements Serializable {
        /**
         * All three values stay null until they are set, and nothing in Info joins or formats
         * them.
         */
        private String name;
        private String unit;
        private String val;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getVal() {
            return val;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    public String getAccid() {
        return accid;
    }

    public String getAge() {
        return age;
    }

    public String getFans() {
        return fans;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHotVal() {
        return hotVal;
    }

    public Info getInfo1() {
        return info1;
    }

    public Info getInfo2() {
        return info2;
    }

    public Info getInfo3() {
        return info3;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored list itself, which may be null, so changes a caller makes to it are seen
     * by this bean.
     */
    public List<String> getShowText() {
        return showText;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHotVal(String hotVal) {
        this.hotVal = hotVal;
    }

    public void setInfo1(Info info1) {
        this.info1 = info1;
    }

    public void setInfo2(Info info2) {
        this.info2 = info2;
    }

    public void setInfo3(Info info3) {
        this.info3 = info3;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowText(List<String> showText) {
        this.showText = showText;
    }
}
