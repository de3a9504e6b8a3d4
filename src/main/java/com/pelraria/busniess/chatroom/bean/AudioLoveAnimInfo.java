/*
 * Carries the avatar URL and nickname of the left and right users for a match animation. There is
 * no parsing here, so any field not set through its setter stays null.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

/**
 * 用户匹配动画信息
 */
public class AudioLoveAnimInfo implements Serializable {

    /**
     * 左边用户头像
     */
    private String leftUrl;

    /**
     * 左边用户昵称
     */
    private String leftNickName;

    /**
     * 右边用户头像
     */
    private String rightUrl;

    /**
     * 右边用户昵称
     */
    private String rightNickName;


    public String getLeftNickName() {
        return leftNickName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightNickName() {
        return rightNickName;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setLeftNickName(String leftNickName) {
        this.leftNickName = leftNickName;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public void setRightNickName(String rightNickName) {
        this.rightNickName = rightNickName;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }
}
