/*
 * Carries a flower-gift record between two players: who invited, who was invited, and the flower
 * items involved. The outer object is Serializable and holds its three parts by reference. The
 * nested player type records a nickname and user id. Each flower item records display text, an
 * icon and image URL, an id, a count and a send time. All values arrive through setters, with no
 * checks or defaults beyond Java's own.
 */
package com.pelraria.busniess.im.game.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GameFlowerInfo implements Serializable {
    private PlayerInfo inviter;
    private PlayerInfo invitee;
    /**
     * Null until setFlowers is called; the getter hands back this same list, so changes made
     * through it show here.
     */
    private ArrayList<FlowerItem> flowers;

    public ArrayList<FlowerItem> getFlowers() {
        return flowers;
    }

    public PlayerInfo getInvitee() {
        return invitee;
    }

    public PlayerInfo getInviter() {
        return inviter;
    }

    public void setFlowers(ArrayList<FlowerItem> flowers) {
        this.flowers = flowers;
    }

    public void setInvitee(PlayerInfo invitee) {
        this.invitee = invitee;
    }

    public void setInviter(PlayerInfo inviter) {
        this.inviter = inviter;
    }

    public static class PlayerInfo {
        private String nickname;
        private String userId;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class FlowerItem {
        private String icon;
        private String name;
        private String desc;
        private String id;
        private int count;
        /**
         * Kept as a plain string; nothing here parses or checks its format.
         */
        private String sendTime;
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
