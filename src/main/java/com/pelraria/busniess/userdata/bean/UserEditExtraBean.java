/*
 * Mutable holder for a user's profile-edit values: identity strings, avatar status, sex, birthday
 * and two int fields, each with a getter and setter that store and return the value as given, with
 * no checks or conversion.
 */
package com.pelraria.busniess.userdata.bean;

public class UserEditExtraBean {

    /**
     * Unset ints read as 0, so a zero age cannot be told apart from an age that was never set.
     */
    private int age;
    private String headImg, nickName, signature, avatarStatus;
    /**
     * Sex and birthday are raw strings, so any format or code set is left to whoever fills them.
     */
    private String sex, birthday;
    private int skincare;

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSkincare() {
        return skincare;
    }

    public void setSkincare(int skincare) {
        this.skincare = skincare;
    }
}
