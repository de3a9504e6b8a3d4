package com.pelraria.busniess.noble.bean;

/**
 * A noble rank just opened, as the long connection's NOBLE_OPEN push gives it: level, type and
 * expiry time (epoch ms as text). LongConnection hands it to the listeners of event 111.
 */
public class NobleOpenInfoBean {

    private String level;
    private String type;
    private String expireTime;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
