package com.pelraria.busniess.friends.bean;

import java.io.Serializable;

/**
 * Whether a user is on the blacklist: status "1" yes, "0" no.
 */
public class IsBlackBean implements Serializable {
    private String uid;
    private String status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
