/*
 * Carries the server's answer to opening a gift box, which the view hands to MoonCakeBoxDialog on
 * success; on failure the dialog gets null instead. The top-level fields are plain strings, and
 * the payload sits in a nested Content with three int fields.
 */
package com.pelraria.busniess.mooncake.bean;

import java.io.Serializable;

/**
 * @Description 礼盒请求数据
 */
public class MoonCakeBoxResultBean implements Serializable {

    private String accid;
    private String nickname;
    private String type;
    private String invitecode;
    private Content content;

    public String getAccid() {
        return accid;
    }

    public Content getContent() {
        return content;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Content is a non-static inner class, so each instance holds a reference to an enclosing
     * MoonCakeBoxResultBean and needs one to be created; serializing it also writes that outer
     * object.
     */
    public class Content implements Serializable {

        private int entranceTicket;
        private int protectCard;
        private int stealCard;

        public int getEntranceTicket() {
            return entranceTicket;
        }

        public int getProtectCard() {
            return protectCard;
        }

        public int getStealCard() {
            return stealCard;
        }

        public void setEntranceTicket(int entranceTicket) {
            this.entranceTicket = entranceTicket;
        }

        public void setProtectCard(int protectCard) {
            this.protectCard = protectCard;
        }

        public void setStealCard(int stealCard) {
            this.stealCard = stealCard;
        }
    }

}
