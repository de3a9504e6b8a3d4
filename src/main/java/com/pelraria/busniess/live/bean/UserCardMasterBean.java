/*
 * Holds a bool flag plus an avatar, a liveId, a liveType and a masterAccid as strings, and
 * UserCardBean nests it through setUserCardMasterBean. The flag reads false and the strings read
 * null until they are set.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

public class UserCardMasterBean implements Serializable {
    private boolean bool;
    private String headImg;
    private String liveId;
    private String liveType;
    private String masterAccid;

    public String getHeadImg() {
        return headImg;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMasterAccid() {
        return masterAccid;
    }

    /**
     * The accessor follows the is-prefix convention for booleans, so under JavaBeans naming the
     * property is bool.
     */
    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMasterAccid(String masterAccid) {
        this.masterAccid = masterAccid;
    }
}
