/*
 * Serializable pair of a String code and its priority name, both null until their setters run and
 * returned exactly as stored.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class FamilyPowerBean implements Serializable {

    private String code;
    private String priorityName;

    public String getCode() {
        return code;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }
}
