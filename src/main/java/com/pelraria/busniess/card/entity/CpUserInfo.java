/*
 * Holds the data for one user shown on a card. Gson's SerializedName maps the JSON key invitecode
 * to inviteCode, and the other fields use their own names. Every value is a String, counts and
 * flags included, so the adapter tests them by string comparison against "1" or "0". As a
 * LogBaseEntity, the whole object is what CpCardClickListener reports to the screen log.
 */
package com.pelraria.busniess.card.entity;

import com.google.gson.annotations.SerializedName;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.screenlog.LogBaseEntity;

import java.util.List;

/**
 * Cp 匹配列表用户信息
 */
public class CpUserInfo extends LogBaseEntity {
    /**
     * 头像 URL
     */
    private String headImg;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 性别 1：男
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * Backs the getRespattr and setRespattr overrides from LogBaseEntity.
     */
    private String respattr;
    /**
     * 地区
     */
    private String place;
    /**
     * 身高
     */
    private String height;
    /**
     * 是否实名
     */
    private String authStatus;
    /**
     * 职业
     */
    private String job;
    /**
     * 配图数量
     */
    private String userAlbumSize;
    /**
     * 配图列表
     */
    private List<UserProfileBean.UserAlbumListBean> userAlbumList;
    /**
     * 邀请码
     */
    @SerializedName("invitecode")
    private String inviteCode;

    public String getAge() {
        return age;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Used in three places: shown after a label on the card, copied to the clipboard, and sent
     * with the accost request.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public String getJob() {
        return job;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlace() {
        return place;
    }

    @Override
    public String getRespattr() {
        return respattr;
    }

    public String getSex() {
        return sex;
    }

    /**
     * May be null, and ImageGalleryListener then opens nothing; the list is returned as held, so
     * callers share it with this object.
     */
    public List<UserProfileBean.UserAlbumListBean> getUserAlbumList() {
        return userAlbumList;
    }

    /**
     * A String count set independently of userAlbumList; the adapter shows it as the badge text,
     * while the gallery opens whatever userAlbumList holds.
     */
    public String getUserAlbumSize() {
        return userAlbumSize;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @Override
    public void setRespattr(String respattr) {
        this.respattr = respattr;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserAlbumList(List<UserProfileBean.UserAlbumListBean> userAlbumList) {
        this.userAlbumList = userAlbumList;
    }

    public void setUserAlbumSize(String userAlbumSize) {
        this.userAlbumSize = userAlbumSize;
    }
}
