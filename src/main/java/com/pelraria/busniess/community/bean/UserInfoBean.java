/*
 * Plain serializable record of a user's id, name, avatar, sex and type; all strings are null and
 * userType is 0 until they are set.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String userId;
    private String userName;
    private String avatar;
    private String sex;
    /**
     * An int that starts at 0, so an unset type and a type of 0 look the same.
     */
    private int userType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
