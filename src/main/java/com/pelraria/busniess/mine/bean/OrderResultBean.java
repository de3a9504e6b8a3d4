/*
 * Holds the result of placing an order: the order id, skill fields, accid and takerAccid, amounts
 * and status, all as strings. On success ConfirmOrderSubmitCallback receives it and hands it
 * unchanged to the page's order callback, so this class is the payload passed out of the
 * confirm-order dialog.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class OrderResultBean implements Serializable {
    private String orderId;
    private String skillid;
    private String skillName;
    private String apptypeid;
    private String remark;
    private String accid;
    private String takerAccid;
    /**
     * Amounts and counts are strings here. lumpSum and skillNum must be parsed before any
     * arithmetic, and parsing fails on null or non-numeric text.
     */
    private String lumpSum;
    private String skillNum;
    /**
     * status is a free string with no constants defined in this class, so compare it with equals,
     * not ==.
     */
    private String status;
    /**
     * takerAccid, takerInviteCode and takerNickName are set independently, so one may be null
     * while the others are filled.
     */
    private String takerInviteCode;
    private String takerNickName;

    public String getAccid() {
        return accid;
    }

    public String getApptypeid() {
        return apptypeid;
    }

    public String getLumpSum() {
        return lumpSum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillNum() {
        return skillNum;
    }

    public String getSkillid() {
        return skillid;
    }

    public String getStatus() {
        return status;
    }

    public String getTakerAccid() {
        return takerAccid;
    }

    public String getTakerInviteCode() {
        return takerInviteCode;
    }

    public String getTakerNickName() {
        return takerNickName;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setApptypeid(String apptypeid) {
        this.apptypeid = apptypeid;
    }

    public void setLumpSum(String lumpSum) {
        this.lumpSum = lumpSum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillNum(String skillNum) {
        this.skillNum = skillNum;
    }

    public void setSkillid(String skillid) {
        this.skillid = skillid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTakerAccid(String takerAccid) {
        this.takerAccid = takerAccid;
    }

    public void setTakerInviteCode(String takerInviteCode) {
        this.takerInviteCode = takerInviteCode;
    }

    public void setTakerNickName(String takerNickName) {
        this.takerNickName = takerNickName;
    }
}
