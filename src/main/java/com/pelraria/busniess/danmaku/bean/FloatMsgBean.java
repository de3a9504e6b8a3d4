/*
 * Describes one floating overlay message as a serializable record: a list of styled Content
 * segments, an optional image with its MD5, a BannerBean jump target, channel and version lists,
 * and timing fields. There is no logic beyond getters and setters, so fields stay null or 0 until
 * set. Each list setter keeps the caller's list itself, and each getter returns that same list, so
 * changes made through either side show up in the bean. Content is a non-static inner class, which
 * ties each segment to its enclosing bean.
 */
package com.pelraria.busniess.danmaku.bean;

import com.pelraria.busniess.banner.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 浮层消息类
 */
public class FloatMsgBean implements Serializable {

    /**
     * This is type code 1 for a text segment, and Content.type is the int field it can be compared
     * against.
     */
    public static final int CONTENT_TYPE_TEXT = 1;

    private String type;
    private String headImgUrl;
    /**
     * These are the message segments in order; the field is null until setContent is called.
     */
    private List<Content> content;
    private long expireTime;
    private long enterQueueTime;


    /**
     * The snake-case names here and in residence_time also shape the accessors, such as
     * getFull_text, so renaming the field changes the bean property name too.
     */
    private String full_text;
    private String image;
    private String imageMd5;
    private List<String> channel;
    private List<String> version;
    private BannerBean jump;
    /**
     * This is an int, unlike the long expireTime and enterQueueTime, and it reads 0 when unset.
     */
    private int residence_time;
    private String placement;
    private String activityId;
    private String otherHeadImg;
    private String jsonStr;


    public String getActivityId() {
        return activityId;
    }

    public List<String> getChannel() {
        return channel;
    }

    public List<Content> getContent() {
        return content;
    }

    public long getEnterQueueTime() {
        return enterQueueTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFull_text() {
        return full_text;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getImage() {
        return image;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public BannerBean getJump() {
        return jump;
    }

    public String getOtherHeadImg() {
        return otherHeadImg;
    }

    public String getPlacement() {
        return placement;
    }

    public int getResidence_time() {
        return residence_time;
    }

    public String getType() {
        return type;
    }

    public List<String> getVersion() {
        return version;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setEnterQueueTime(long enterQueueTime) {
        this.enterQueueTime = enterQueueTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFull_text(String full_text) {
        this.full_text = full_text;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setJump(BannerBean jump) {
        this.jump = jump;
    }

    public void setOtherHeadImg(String otherHeadImg) {
        this.otherHeadImg = otherHeadImg;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setResidence_time(int residence_time) {
        this.residence_time = residence_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }

    /**
     * Because Content is a non-static inner class, each instance holds a hidden reference to its
     * FloatMsgBean. It can only be created through an outer instance, and Java serialization
     * writes the outer bean along with it.
     */
    public class Content implements Serializable {

        private String color;
        private String text;
        private int type;

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
