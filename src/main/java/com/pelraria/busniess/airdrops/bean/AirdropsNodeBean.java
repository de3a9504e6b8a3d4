/*
 * Describes one airdrop entry: its sender, order, invite code, type, status and several int time
 * fields, read and written through plain accessors. Two accessor pairs do not follow their field
 * names. getAirdropsType and setAirdropsType work on category, and isIs_received returns the int
 * is_received rather than a boolean.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;

public class AirdropsNodeBean implements Serializable {

    /**
     * These are three distinct status codes, 1 to 3; a status left unset reads as 0, which matches
     * none of them.
     */
    public static final int AIRDROPS_STATUS_VALID = 1;
    public static final int AIRDROPS_STATUS_OVER = 2;
    public static final int AIRDROPS_STATUS_INVALID = 3;

    /**
     * active_time, invalid_time and sys_time are ints that are stored and returned as given, with
     * no unit or conversion applied here.
     */
    private int active_time;
    private int category;
    private String headImg;
    private int invalid_time;
    private String invitecode;
    private int is_received;
    private int join_type;
    private String nickName;
    private String order_id;
    private String sender;
    private int status;
    private int sys_time;

    public int getActive_time() {
        return active_time;
    }

    public int getAirdropsType() {
        return category;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getInvalid_time() {
        return invalid_time;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getJoin_type() {
        return join_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public int getSys_time() {
        return sys_time;
    }

    /**
     * Returns the raw int, so callers compare it with a number rather than use it as a boolean.
     */
    public int isIs_received() {
        return is_received;
    }

    public void setActive_time(int active_time) {
        this.active_time = active_time;
    }

    public void setAirdropsType(int category) {
        this.category = category;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInvalid_time(int invalid_time) {
        this.invalid_time = invalid_time;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSys_time(int sys_time) {
        this.sys_time = sys_time;
    }
}
