/*
 * Mutable result holder for a family invite: a code and a message as Strings, plus joined and
 * enabled flags that both read false until their setters run.
 */
package com.pelraria.busniess.family.bean;

public class FamilyInviteInfo {

    private boolean joined;

    private boolean enabled;

    private String code;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
