package com.pelraria.busniess.friends.base.bean;

import java.io.Serializable;

/**
 * A user as the follow and like requests name one: id, name and avatar (sent as JSON).
 */
public class ReqParamsUserBean implements Serializable {
    private String userId;
    private String userName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
