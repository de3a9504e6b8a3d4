/*
 * Gathers what a family home page shows: the group info, the member attribute and member lists,
 * the owner, ranking text, and the viewer's flags inFamily, superAdmin, isSign and status. Fields
 * are set and read through plain accessors with no checks.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyHomePageBean implements Serializable {
    /**
     * dayRank, weekRanking and totalRanking are text and stay null until set.
     */
    private String dayRank;
    private FamilyGroupInfo familyGroupInfo;
    /**
     * Both lists are null until set, and the getters return the stored list itself, so callers
     * must null-check them and any change they make shows in this bean.
     */
    private List<FamilyAttributeBean> familyMemberAttrVo;
    private List<FamilyMemberInfo> familyMemberInfoList;
    /**
     * inFamily and superAdmin are booleans that default to false and are read through isInFamily()
     * and isSuperAdmin().
     */
    private boolean inFamily;
    /**
     * Unlike the boolean flags, isSign is a String and is read through getIsSign().
     */
    private String isSign;
    private FamilyOwnerBean ownerInfo;
    /**
     * status is an int that defaults to 0, and this class gives its values no meaning.
     */
    private int status;
    private boolean superAdmin;
    private String totalRanking;
    private String weekRanking;

    public String getDayRank() {
        return this.dayRank;
    }

    public FamilyGroupInfo getFamilyGroupInfo() {
        return this.familyGroupInfo;
    }

    public List<FamilyAttributeBean> getFamilyMemberAttrVo() {
        return this.familyMemberAttrVo;
    }

    public List<FamilyMemberInfo> getFamilyMemberInfoList() {
        return this.familyMemberInfoList;
    }

    public String getIsSign() {
        return this.isSign;
    }

    public FamilyOwnerBean getOwnerInfo() {
        return this.ownerInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTotalRanking() {
        return this.totalRanking;
    }

    public String getWeekRanking() {
        return this.weekRanking;
    }

    public boolean isInFamily() {
        return this.inFamily;
    }

    public boolean isSuperAdmin() {
        return this.superAdmin;
    }

    public void setDayRank(String dayRank) {
        this.dayRank = dayRank;
    }

    public void setFamilyGroupInfo(FamilyGroupInfo familyGroupInfo) {
        this.familyGroupInfo = familyGroupInfo;
    }

    public void setFamilyMemberAttrVo(List<FamilyAttributeBean> familyMemberAttrVo) {
        this.familyMemberAttrVo = familyMemberAttrVo;
    }

    public void setFamilyMemberInfoList(List<FamilyMemberInfo> familyMemberInfoList) {
        this.familyMemberInfoList = familyMemberInfoList;
    }

    public void setInFamily(boolean inFamily) {
        this.inFamily = inFamily;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setOwnerInfo(FamilyOwnerBean ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public void setTotalRanking(String totalRanking) {
        this.totalRanking = totalRanking;
    }

    public void setWeekRanking(String weekRanking) {
        this.weekRanking = weekRanking;
    }
}
