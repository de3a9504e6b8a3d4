/*
 * Carries one intimacy reward between two users, each side identified by an invite code, with the
 * amount and an icon reference. Every value is stored and returned exactly as set. There is no
 * validation or conversion, and it is Serializable so it can go through Java object serialization.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class IntimacyRewardBean implements Serializable {

    private String from_inviteCode;
    /**
     * Kept as text, so any arithmetic on the intimacy value needs the caller to parse it first.
     */
    private String intimacyVal;
    private String static_icon;
    private String to_inviteCode;

    public String getFrom_inviteCode() {
        return from_inviteCode;
    }

    public String getIntimacyVal() {
        return intimacyVal;
    }

    public String getStatic_icon() {
        return static_icon;
    }

    public String getTo_inviteCode() {
        return to_inviteCode;
    }

    public void setFrom_inviteCode(String from_inviteCode) {
        this.from_inviteCode = from_inviteCode;
    }

    public void setIntimacyVal(String intimacyVal) {
        this.intimacyVal = intimacyVal;
    }

    public void setStatic_icon(String static_icon) {
        this.static_icon = static_icon;
    }

    public void setTo_inviteCode(String to_inviteCode) {
        this.to_inviteCode = to_inviteCode;
    }
}
