/*
 * A serializable recommendation record that says what to suggest: nothing, a live room or an
 * instant conversation. It also carries the ids, title, cover and images needed to show that
 * suggestion. All fields are strings or a list of strings, read and written through plain getters
 * and setters with no checks.
 */
package com.pelraria.busniess.main.bean;

import java.io.Serializable;
import java.util.List;

public class BlindDateBean implements Serializable {

    /**
     * type is a string, so compare it with these constants by value, for example
     * TYPE_RECOMMEND_LIVE.equals(getType()).
     */
    public static final String TYPE_NO_RECOMMEND = "-1";//不推荐
    public static final String TYPE_RECOMMEND_LIVE = "1";//推荐直播间
    public static final String TYPE_RECOMMEND_CHAT = "2";//推荐即时会话

    /**
     * type : -1不推荐，1直播，2即时会话
     * liveId : 直播间id
     * mikeNum : 麦位数
     * groupId : 会话id
     * title : 标题
     * recomandImgs : 图片数组
     */
    private String type;
    private String liveId;
    private String mikeNum;
    private String groupId;
    private String title;
    /**
     * These three are not covered by the field comment above and are passed through unchanged.
     */
    private String liveType;
    private String subLiveType;
    private String cover;
    private List<String> recomandImgs;

    public String getCover() {
        return cover;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMikeNum() {
        return mikeNum;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's list. Changes made on
     * either side therefore show in this bean. The value is null until it is set.
     */
    public List<String> getRecomandImgs() {
        return recomandImgs;
    }

    public String getSubLiveType() {
        return subLiveType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMikeNum(String mikeNum) {
        this.mikeNum = mikeNum;
    }

    public void setRecomandImgs(List<String> recomandImgs) {
        this.recomandImgs = recomandImgs;
    }

    public void setSubLiveType(String subLiveType) {
        this.subLiveType = subLiveType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
