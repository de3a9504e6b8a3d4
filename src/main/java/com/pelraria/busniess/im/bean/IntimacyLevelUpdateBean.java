/*
 * Holds an intimacy level change as a Serializable bean: the level, plus a head image URL and an
 * invite code for both the from side and the to side. All five fields are Strings that start null
 * and pass through the setters and getters unchanged.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class IntimacyLevelUpdateBean
implements Serializable {
    private String fromHeadImgUrl;
    private String fromInviteCode;
    /**
     * level is a String, so comparing or ordering levels needs parsing first.
     */
    private String level;
    private String toHeadImgUrl;
    private String toInviteCode;

    public String getFromHeadImgUrl() {
        return this.fromHeadImgUrl;
    }

    public String getFromInviteCode() {
        return this.fromInviteCode;
    }

    public String getLevel() {
        return this.level;
    }

    public String getToHeadImgUrl() {
        return this.toHeadImgUrl;
    }

    public String getToInviteCode() {
        return this.toInviteCode;
    }

    public void setFromHeadImgUrl(String fromHeadImgUrl) {
        this.fromHeadImgUrl = fromHeadImgUrl;
    }

    public void setFromInviteCode(String fromInviteCode) {
        this.fromInviteCode = fromInviteCode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setToHeadImgUrl(String toHeadImgUrl) {
        this.toHeadImgUrl = toHeadImgUrl;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }
}
