/*
 * Holds one guardian entry as parsed from the guardian list response and shown by the list
 * adapter. getHeadImg and getNickName turn null into an empty string for the views and image
 * loader; the other getters return fields as stored.
 */
package com.pelraria.busniess.mine.view.guardian;

import java.io.Serializable;

public class GuardianBean implements Serializable {
    private String accid;
    private String headImg;
    /**
     * Kept as a string; the adapter shows it inside the intimacy label as given.
     */
    private String intimacy;
    private String level;
    private String nickName;

    public String getAccid() {
        return this.accid;
    }

    public String getHeadImg() {
        return this.headImg == null ? "" : this.headImg;
    }

    public String getIntimacy() {
        return this.intimacy;
    }

    public String getLevel() {
        return this.level;
    }

    public String getNickName() {
        return this.nickName == null ? "" : this.nickName;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
