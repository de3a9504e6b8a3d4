/*
 * Holds one group member's profile as a Serializable bean: identity (accid, invite code,
 * nickname), appearance (head image, frame, background colour and image), levels, title details,
 * role data and a type int. Besides profile data it keeps an isSelected flag that
 * GroupMemberSelectListener flips, and the member listeners pass the whole bean along as the tag
 * of their events. No field is validated or derived; each getter returns exactly what its setter
 * stored, or null for a String that was never set.
 */
package com.pelraria.busniess.im.bean;

import com.pelraria.busniess.live.bean.UserCardMasterBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming members changes it, and copies serialized earlier then fail to read.
 */
public class GroupMemberBean
implements Serializable {
    /**
     * USER_ROLE_ADMIN is a String like userRole, so a check must use equals; the bean never
     * compares the two itself.
     */
    public static final String USER_ROLE_ADMIN = "1";
    private String accid;
    /**
     * Age and the level fields are Strings, so any numeric use needs parsing that copes with null
     * or non-numeric text.
     */
    private String age;
    private String backColor;
    private String backImg;
    private String charmLevel;
    private String contributeValue;
    private String headFrame;
    private String headImg;
    private String inviteCode;
    private String isItCute;
    /**
     * Selection state is serialized with the rest, so a copy sent elsewhere carries whatever
     * selection it had at that moment.
     */
    private boolean isSelected;
    private String nickName;
    private String peerlevel;
    private String roleCode;
    private String roleName;
    private String sex;
    private String superRGrade;
    private String superROnoff;
    private String titleGiftPic;
    private String titleGiveNickName;
    private String titleName;
    private int type;
    /**
     * When set, this nested bean is serialized with the member, so UserCardMasterBean must itself
     * be serializable or writing the member throws NotSerializableException.
     */
    private UserCardMasterBean userCardMasterBean;
    private String userRole;
    private String wealthLevel;

    public String getAccid() {
        return this.accid;
    }

    public String getAge() {
        return this.age;
    }

    public String getBackColor() {
        return this.backColor;
    }

    public String getBackImg() {
        return this.backImg;
    }

    public String getCharmLevel() {
        return this.charmLevel;
    }

    public String getHeadFrame() {
        return this.headFrame;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getIsItCute() {
        return this.isItCute;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPeerlevel() {
        return this.peerlevel;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSuperRGrade() {
        return this.superRGrade;
    }

    public String getSuperROnoff() {
        return this.superROnoff;
    }

    public String getTitleGiftPic() {
        return this.titleGiftPic;
    }

    public String getTitleGiveNickName() {
        return this.titleGiveNickName;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public int getType() {
        return this.type;
    }

    public UserCardMasterBean getUserCardMasterBean() {
        return this.userCardMasterBean;
    }

    public String getUserRole() {
        return this.userRole;
    }

    public String getWealthLevel() {
        return this.wealthLevel;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsItCute(String isItCute) {
        this.isItCute = isItCute;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    /**
     * GroupMemberSelectListener calls this on each tap to flip the flag; the event for the change
     * is sent by that listener, not here.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSuperRGrade(String superRGrade) {
        this.superRGrade = superRGrade;
    }

    public void setSuperROnoff(String superROnoff) {
        this.superROnoff = superROnoff;
    }

    public void setTitleGiftPic(String titleGiftPic) {
        this.titleGiftPic = titleGiftPic;
    }

    public void setTitleGiveNickName(String titleGiveNickName) {
        this.titleGiveNickName = titleGiveNickName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCardMasterBean(UserCardMasterBean userCardMasterBean) {
        this.userCardMasterBean = userCardMasterBean;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
