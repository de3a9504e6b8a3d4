/*
 * Serializable profile of the user who sent a group blind box, with every field stored as a
 * string. The reward callback shows the nickname and avatar in the result dialog. On success it
 * also uses the account id, invite code and nickname for the tip message.
 */
package com.pelraria.busniess.gift.bean;

import java.io.Serializable;

public class GroupBlindBoxSenderBean implements Serializable {

    /**
     * The account id addresses the blind box tip message sent after a successful claim.
     */
    private String accid;

    private String age;

    private String headImg;

    private String invitecode;

    private String nickName;

    private String sex;

    public String getAccid() {
        return accid;
    }

    public String getAge() {
        return age;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
