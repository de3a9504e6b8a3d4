/*
 * Pairs a code string with a priorityName string in a Serializable bean; both start null and are
 * stored and returned as given.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class GroupPowerBean
implements Serializable {
    private String code;
    private String priorityName;

    public String getCode() {
        return this.code;
    }

    public String getPriorityName() {
        return this.priorityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }
}
