package com.pelraria.busniess.noble.bean;

import java.io.Serializable;

/**
 * A noble title the user just opened or renewed (long-connection push NOBLE_OPEN): its level,
 * the kind of opening and when it runs out.
 */
public class NobleOpenInfoBean implements Serializable {

    private String level;
    private String type;
    private String expireTime;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
