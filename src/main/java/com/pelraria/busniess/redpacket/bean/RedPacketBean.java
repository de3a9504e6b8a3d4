/*
 * A serializable data holder for one red packet: top-level counts, amounts, flags and text, plus
 * three nested record types for a sender, an inquirer and a list of detail rows. Nothing is
 * computed here; each member is a private field with a plain getter and setter, and the nested
 * objects hang off the outer bean through its sender, inquirer and details fields. The nested
 * classes are non-static inner classes, so each instance holds a hidden reference to an enclosing
 * RedPacketBean, and serializing a nested object serializes that outer bean as well.
 */
package com.pelraria.busniess.redpacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping members breaks reading instances serialized before the change.
 */
public class RedPacketBean implements Serializable {
    private int num;
    private int bonus;
    private List<Details> details;
    /**
     * The field keeps the is prefix, but its accessors are isOverdue/setOverdue. Tools that map by
     * accessors see a property named overdue, while tools that map by field see isOverdue.
     */
    private boolean isOverdue;
    private String type;
    private String bless;
    private int recBonus; // 领取时候的金额
    private int recNum;  // 第几个领取
    private int totalTime;
    private Sender sender;
    private Inquirer inquirer;

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean. It is null
     * until setDetails is called.
     */
    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public Inquirer getInquirer() {
        return inquirer;
    }

    public void setInquirer(Inquirer inquirer) {
        this.inquirer = inquirer;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRecBonus() {
        return recBonus;
    }

    public void setRecBonus(int recBonus) {
        this.recBonus = recBonus;
    }

    public int getRecNum() {
        return recNum;
    }

    public void setRecNum(int recNum) {
        this.recNum = recNum;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    /**
     * Being an inner class, a Sender can only be created from an existing RedPacketBean instance.
     */
    public class Sender implements Serializable {
        private String headImg;
        private String nickname;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public class Inquirer implements Serializable {
        private boolean isSender;
        /**
         * Unlike the int bonus fields elsewhere in this file, this amount is held as a String, so
         * callers must convert it before doing arithmetic or comparing it with them.
         */
        private String inquirerBonus;
        private boolean inquirerIsSuccess;

        public void setSender(boolean sender) {
            isSender = sender;
        }

        public boolean isSender() {
            return isSender;
        }

        public void setInquirerBonus(String inquirerBonus) {
            this.inquirerBonus = inquirerBonus;
        }

        public String getInquirerBonus() {
            return inquirerBonus;
        }

        public void setInquirerIsSuccess(boolean inquirerIsSuccess) {
            this.inquirerIsSuccess = inquirerIsSuccess;
        }

        /**
         * The boolean getter uses a get prefix rather than is, which accessor-based mappers read
         * as a property named inquirerIsSuccess.
         */
        public boolean getInquirerIsSuccess() {
            return inquirerIsSuccess;
        }
    }

    public class Details implements Serializable {
        private String accid;
        /**
         * Stored as a long, wider than the int amounts, with no unit fixed by this class.
         */
        private long time;
        private String nickname;
        private String headImg;
        private boolean isLucky;
        private int bonus;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * The setter/getter pair is setIsLucky/getIsLucky, so accessor-based mappers see a
         * property named isLucky, matching the field name.
         */
        public void setIsLucky(boolean lucky) {
            isLucky = lucky;
        }

        public boolean getIsLucky() {
            return isLucky;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }
    }
}
