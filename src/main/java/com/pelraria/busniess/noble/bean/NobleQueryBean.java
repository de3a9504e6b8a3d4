/*
 * Serializable holder for three string values, a peer level and two expiry fields, each exposed
 * through a plain getter and setter with no checks or conversion. All values stay strings, so any
 * numeric or time parsing is left to the caller.
 */
package com.pelraria.busniess.noble.bean;

import java.io.Serializable;

public class NobleQueryBean implements Serializable {
    private String peerlevel;
    private String peerlevel_expiretime;
    private String peer_expire;

    public String getPeerlevel() {
        return this.peerlevel;
    }

    public void setPeerlevel(String str) {
        this.peerlevel = str;
    }

    public String getPeerlevel_expiretime() {
        return this.peerlevel_expiretime;
    }

    public void setPeerlevel_expiretime(String str) {
        this.peerlevel_expiretime = str;
    }

    public String getPeer_expire() {
        return this.peer_expire;
    }

    public void setPeer_expire(String str) {
        this.peer_expire = str;
    }
}
