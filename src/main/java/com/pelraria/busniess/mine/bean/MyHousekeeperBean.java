/*
 * Stores three strings for one housekeeper record: houseAccid, houseNickName and houseInvitecode.
 * Getters return the fields as set, so any of them may be null until its setter runs.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class MyHousekeeperBean implements Serializable {
    private String houseAccid;
    private String houseNickName;
    /**
     * Spelled houseInvitecode with a lower-case c, and the getter and setter use the same
     * spelling.
     */
    private String houseInvitecode;

    public String getHouseAccid() {
        return houseAccid;
    }

    public String getHouseInvitecode() {
        return houseInvitecode;
    }

    public String getHouseNickName() {
        return houseNickName;
    }

    public void setHouseAccid(String houseAccid) {
        this.houseAccid = houseAccid;
    }

    public void setHouseInvitecode(String houseInvitecode) {
        this.houseInvitecode = houseInvitecode;
    }

    public void setHouseNickName(String houseNickName) {
        this.houseNickName = houseNickName;
    }
}
