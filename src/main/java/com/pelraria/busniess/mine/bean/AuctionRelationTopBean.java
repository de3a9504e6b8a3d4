/*
 * Holds one relation entry: three relation strings (type, icon and name) plus a nested UserBean
 * that carries a head image and a nick name. Both classes are Serializable plain data holders
 * whose getters return the fields exactly as set, with no defaults or checks.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class AuctionRelationTopBean implements Serializable {
    /**
     * Stays null until setUser is called, so a caller reading getUser().getNickName() must check
     * for null first.
     */
    private UserBean user;
    private String relation_type;
    private String relation_icon;
    private String relation_name;

    public String getRelation_icon() {
        return relation_icon;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public UserBean getUser() {
        return user;
    }

    public void setRelation_icon(String relation_icon) {
        this.relation_icon = relation_icon;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * It is a static nested class, so it holds no reference to the outer bean. It must itself be
     * Serializable for the outer object to serialize.
     */
    public static class UserBean implements Serializable {
        private String headImg;
        private String nickName;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
