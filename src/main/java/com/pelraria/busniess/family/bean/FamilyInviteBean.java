/*
 * Holds one family invitation: the target group's id, image and name, plus a live id, strategy and
 * type, all as Strings with plain accessors.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class FamilyInviteBean implements Serializable {
    /**
     * familyGroupId is the only group key in this bean; it has no separate id field as
     * FamilyGroupInfo does.
     */
    private String familyGroupId;
    private String familyGroupImg;
    private String familyGroupName;
    /**
     * inFamily is a String here, while FamilyHomePageBean keeps inFamily as a boolean, so values
     * copied between them need converting.
     */
    private String inFamily;
    /**
     * liveId, recomandStrategy and type are stored as given, and a null in any of them means it
     * was never set.
     */
    private String liveId;
    private String recomandStrategy;
    private String type;

    public String getFamilyGroupId() {
        return this.familyGroupId;
    }

    public String getFamilyGroupImg() {
        return this.familyGroupImg;
    }

    public String getFamilyGroupName() {
        return this.familyGroupName;
    }

    public String getInFamily() {
        return this.inFamily;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public String getRecomandStrategy() {
        return this.recomandStrategy;
    }

    public String getType() {
        return this.type;
    }

    public void setFamilyGroupId(String familyGroupId) {
        this.familyGroupId = familyGroupId;
    }

    public void setFamilyGroupImg(String familyGroupImg) {
        this.familyGroupImg = familyGroupImg;
    }

    public void setFamilyGroupName(String familyGroupName) {
        this.familyGroupName = familyGroupName;
    }

    public void setInFamily(String inFamily) {
        this.inFamily = inFamily;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecomandStrategy(String recomandStrategy) {
        this.recomandStrategy = recomandStrategy;
    }

    public void setType(String type) {
        this.type = type;
    }
}
