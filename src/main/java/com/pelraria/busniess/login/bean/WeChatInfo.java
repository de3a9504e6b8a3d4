/*
 * Read-only holder of a WeChat user's nickname, avatar URL, union id and sex; with no setters, its
 * getters return null or 0 until the fields are filled.
 */
package com.pelraria.busniess.login.bean;

/**
 * WeChat user info, parsed from the userinfo reply.
 */
public class WeChatInfo {

    private String nickname;
    private String headimgurl;
    private String unionid;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getSex() {
        return sex;
    }
}
