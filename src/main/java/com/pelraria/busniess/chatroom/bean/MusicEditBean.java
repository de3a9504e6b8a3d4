/*
 * Describes one song-request edit: who acted (account id, nickname, invite code, whether they are
 * the compere), which song, and which action, held in type.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

/**
 * 点歌编辑对象
 */
public class MusicEditBean implements Serializable {

    /**
     * Values for type: 1 requests a song, 2 sets it to the top, 3 moves to the next, and 4 pauses.
     * The default 0 matches none of them.
     */
    public static final int MUSIC_SONG = 1;
    public static final int MUSIC_SET_TOP = 2;
    public static final int MUSIC_NEXT = 3;
    public static final int MUSIC_PAUSE = 4;

    private String accId;
    private String nickName;
    private String musicName;
    private String inviteCode;
    private boolean isCompere;
    private int type;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompere() {
        return isCompere;
    }

    /**
     * Named setCompere so that the boolean isCompere follows the JavaBean is/set accessor pattern.
     */
    public void setCompere(boolean compere) {
        isCompere = compere;
    }
}
