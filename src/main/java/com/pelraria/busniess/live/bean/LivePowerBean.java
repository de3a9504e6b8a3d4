package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * One operation the viewer may do on a user in a live room (the user card's more menu): its code
 * and the name shown for it, as the server's priorityList gives them.
 */
public class LivePowerBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
