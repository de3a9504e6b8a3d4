/*
 * Serializable holder for one blacklist row's user: accid, nickname, head image, sex as a string
 * and age as an int. Each field sits behind a plain getter and setter with no checks.
 */
package com.pelraria.busniess.mine.view.blacklist.bean;

import java.io.Serializable;

public class BlackInfoBean implements Serializable {
    private String accid;
    private String nickName;
    private String headImg;
    private String sex;
    /**
     * Stays 0 until set, including when the source data has no age.
     */
    private int age;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
