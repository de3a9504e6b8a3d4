/*
 * Holds two strings, a level and its description, in a Serializable object. They are read and
 * written only through plain accessors, with no checks.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

/**
 * One intimacy level and what it unlocks.
 */
public class IntimacyLevelDesBean implements Serializable {
    /**
     * The level is kept as a String, not as a number.
     */
    private String level;
    private String desc;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
