/*
 * Serializable result of a profile edit. It carries the stored head image and nickname, a
 * first-status value, the audit status and re-review values for avatar and nickname, a binding
 * value and a nested recommendation bean. Each field has a plain getter and setter, and nothing
 * here reads or interprets the status strings.
 */
package com.pelraria.busniess.userdata.bean;

import com.pelraria.busniess.main.bean.BlindDateRecommendBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes earlier serialized forms fail to deserialize.
 */
public class UserEditResultBean implements Serializable {

    private String headImg;
    private String nickName;
    private String firstStatus;
    private String avatarStatus;//头像审核状态
    private String nicknameStatus;//昵称审核状态
    private String avatarReview;//头像重新审核
    private String nicknameReview;//昵称重新审核
    private String need_bind;
    /**
     * Java serialization of this object succeeds only if this nested bean is null or itself
     * serializable; otherwise writing throws NotSerializableException.
     */
    private BlindDateRecommendBean recommendBean;

    public String getAvatarReview() {
        return avatarReview;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public String getFirstStatus() {
        return firstStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNeed_bind() {
        return need_bind;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNicknameReview() {
        return nicknameReview;
    }

    public String getNicknameStatus() {
        return nicknameStatus;
    }

    public BlindDateRecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void setAvatarReview(String avatarReview) {
        this.avatarReview = avatarReview;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void setFirstStatus(String firstStatus) {
        this.firstStatus = firstStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNeed_bind(String need_bind) {
        this.need_bind = need_bind;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNicknameReview(String nicknameReview) {
        this.nicknameReview = nicknameReview;
    }

    public void setNicknameStatus(String nicknameStatus) {
        this.nicknameStatus = nicknameStatus;
    }

    public void setRecommendBean(BlindDateRecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }
}
