/*
 * Holds one member's entry in a red packet grab result as a Serializable bean with plain getters
 * and setters, so it can be carried in Bundle extras. Gson fills it by field name, except accId,
 * which is read from the "accid" key.
 */
package com.pelraria.busniess.live.redpackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrabRedPacketMember implements Serializable {
    private String headImg;
    private String nickname;
    @SerializedName("accid")
    private String accId;
    /**
     * Amount, counts and time are kept as the raw strings received; nothing here parses or checks
     * them.
     */
    private String amount;
    private String recNum;
    private String num;
    private String time;
    /**
     * Gson matches this field by its own name, "isLucky", while the accessors are named isLucky
     * and setLucky.
     */
    private boolean isLucky;

    public GrabRedPacketMember() {
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccId() {
        return accId;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecNum() {
        return recNum;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public boolean isLucky() {
        return isLucky;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLucky(boolean lucky) {
        isLucky = lucky;
    }
}
