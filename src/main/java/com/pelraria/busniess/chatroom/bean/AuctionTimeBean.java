package com.pelraria.busniess.chatroom.bean;

import org.json.JSONObject;

/**
 * One relation duration an auction can run for: its type code and the name shown, and whether it
 * is the one picked in the time setting dialog.
 */
public class AuctionTimeBean {

    private int type;
    private String name;
    private boolean checked;

    public static AuctionTimeBean parse(JSONObject json) {
        AuctionTimeBean bean = new AuctionTimeBean();
        if (json != null) {
            bean.type = json.optInt("type");
            bean.name = json.optString("name");
        }
        return bean;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
