/*
 * Holds the family owner's profile: account id, age, head image, invite code, nickname, sex and
 * wealth level, all as Strings with plain accessors.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

/**
 * Its fields share names with FamilyMemberInfo, but it has no role, status, charm or contribution
 * fields and does not implement FamilySuspensionItem.
 */
public class FamilyOwnerBean implements Serializable {
    private String accid;
    /**
     * age and wealthLevel are text, so numeric use needs parsing and must handle null, which every
     * field holds until set.
     */
    private String age;
    private String headImg;
    private String inviteCode;
    private String nickName;
    private String sex;
    private String wealthLevel;

    public String getAccid() {
        return this.accid;
    }

    public String getAge() {
        return this.age;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getSex() {
        return this.sex;
    }

    public String getWealthLevel() {
        return this.wealthLevel;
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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
