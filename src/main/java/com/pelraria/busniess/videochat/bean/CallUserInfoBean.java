/*
 * Display details of a call participant, held as four strings: sex, city, nickname and avatar URL.
 * Each getter returns what its setter last stored, or null if it was never set, and no format is
 * checked.
 */
package com.pelraria.busniess.videochat.bean;

public class CallUserInfoBean {
    private String sex;

    private String city;

    private String nickName;

    private String avatarUrl;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
