package com.pelraria.busniess.live.treasurebowl.bean;

import java.io.Serializable;

/**
 * A family's treasure bowl (TreasureBowlApi): status 0 means none is running; value of total is
 * how full it is; jump_url is the page a tap opens.
 */
public class TeasureBowlBean implements Serializable {
    private int status;
    private int value;
    private int total;
    private String jump_url;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }

    public int getTotal() {
        return total;
    }

    public String getJump_url() {
        return jump_url;
    }
}
