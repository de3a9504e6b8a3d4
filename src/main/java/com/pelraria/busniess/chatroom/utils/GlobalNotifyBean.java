/*
 * Plain holder of one notice's fields, all strings and null until their setters run; type tells
 * which kind of notice it is.
 */
package com.pelraria.busniess.chatroom.utils;

/**
 * A global notice pushed to every screen (type "1": someone opened a noble), as
 * GlobalNotifyParser reads it.
 */
public class GlobalNotifyBean {

    private String type;
    private String levelName;
    /**
     * level and levelName are separate strings, and neither is derived from the other here.
     */
    private String level;
    private String nickName;
    private String accid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
