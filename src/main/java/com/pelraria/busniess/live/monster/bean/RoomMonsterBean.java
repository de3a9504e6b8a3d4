/*
 * Serializable holder for one room's monster state: a target id, a status code, a jump address and
 * a nested Info with progress and time values, which the monster float view reads to decide
 * whether to show itself, what progress to draw and whether to count down.
 */
package com.pelraria.busniess.live.monster.bean;

import java.io.Serializable;

public class RoomMonsterBean implements Serializable{

    private String targetId;
    private Info info;
    /**
     * Read by the float view: 0 or a null bean hides it, 2 with a positive ttl starts a countdown,
     * and any other nonzero value just shows it.
     */
    private int status;
    private String jump_url;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public class Info implements Serializable{
        /**
         * left and max feed the progress bar only when max is above zero and left is not negative;
         * ttl is counted down one per second.
         */
        private int left;
        private int max;
        private int ttl;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getTtl() {
            return ttl;
        }

        public void setTtl(int ttl) {
            this.ttl = ttl;
        }
    }
}
