/*
 * Holds one family member's profile, role, level and contribution data, and acts as a
 * FamilySuspensionItem whose tag is the member's role name. position_type starts at 0, the value
 * of TYPE_MEMBER, and TYPE_ADD is 1.
 */
package com.pelraria.busniess.family.bean;

import com.pelraria.family.callback.FamilySuspensionItem;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable, FamilySuspensionItem {
    /**
     * The class itself never reads these constants, and setPosition_type accepts any int without
     * checking it against them.
     */
    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_ADD = 1;
    /**
     * accid identifies the member as text; FamilyOwnerBean uses the same field name for the owner.
     */
    private String accid;
    private String age;
    private String charmLevel;
    private String contributeValue;
    private String headImg;
    private String inviteCode;
    private String nickName;
    /**
     * Starts at 0, equal to TYPE_MEMBER, so an instance that is never given a type reads as that
     * one.
     */
    private int position_type = 0;
    private String roleCode;
    private String roleName;
    private String sex;
    /**
     * status, like the level, age and sex fields, is text, so numeric or coded use needs parsing
     * and a null check.
     */
    private String status;
    private String wealthLevel;

    public String getAccid() {
        return this.accid;
    }

    public String getAge() {
        return this.age;
    }

    public String getCharmLevel() {
        return this.charmLevel;
    }

    public String getContributeValue() {
        return this.contributeValue;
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

    public int getPosition_type() {
        return this.position_type;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getSex() {
        return this.sex;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * The suspension tag is roleName, so it is null until setRoleName is called and it follows
     * every later setRoleName.
     */
    @Override
    public String getSuspensionTag() {
        return this.roleName;
    }

    public String getWealthLevel() {
        return this.wealthLevel;
    }

    /**
     * Returns true for every instance, whatever its fields hold.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setContributeValue(String contributeValue) {
        this.contributeValue = contributeValue;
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

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
