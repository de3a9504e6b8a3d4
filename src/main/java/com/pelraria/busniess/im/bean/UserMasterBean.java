/*
 * Describes a user's binding to a master. It holds the bound day count, the binding time as text,
 * a status string and a nested MasterInfo with the master's profile. Plain getters and setters
 * cover every field. Nothing is computed, and nothing links bind_days to bind_time, so a caller
 * that changes one must keep the other consistent itself.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class UserMasterBean implements Serializable {

    /**
     * An int that defaults to 0 when never set. The other fields stay null until assigned.
     */
    private int bind_days;
    private String bind_time;
    /**
     * May be null. Callers need to check it before reading the master's fields.
     */
    private MasterInfo master;
    private String status;

    public int getBind_days() {
        return bind_days;
    }

    public String getBind_time() {
        return bind_time;
    }

    public MasterInfo getMaster() {
        return master;
    }

    public String getStatus() {
        return status;
    }

    public void setBind_days(int bind_days) {
        this.bind_days = bind_days;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public void setMaster(MasterInfo master) {
        this.master = master;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be built on its own and attached with setMaster without a
     * UserMasterBean instance.
     */
    public static class MasterInfo {
        private String userId;
        private String nickName;
        /**
         * avatar and headUrl are separate fields with separate setters. Filling one does not fill
         * the other, so a caller that needs a picture may have to check both.
         */
        private String avatar;
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
