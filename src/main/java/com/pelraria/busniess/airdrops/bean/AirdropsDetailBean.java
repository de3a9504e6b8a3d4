/*
 * Carries the data for one airdrop's detail. It holds an AirdropDetail with the sender, order and
 * timing fields, the current user's own ReceiveList record in my_receive, and the list of
 * ReceiveList records that AirdropsAdapter shows row by row. The outer class only stores and
 * returns these three references, with nothing validated or defaulted, so any of them can be null
 * when not set. Both nested classes are inner (non-static) classes, so each of their instances is
 * tied to an enclosing AirdropsDetailBean.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;
import java.util.List;

public class AirdropsDetailBean implements Serializable {

    private AirdropDetail airdrop_detail;
    /**
     * A single ReceiveList record, the same type as each receive_list entry.
     */
    private ReceiveList my_receive;
    private List<ReceiveList> receive_list;

    public AirdropsDetailBean.AirdropDetail getAirdrop_detail() {
        return airdrop_detail;
    }

    public ReceiveList getMy_receive() {
        return my_receive;
    }

    public List<ReceiveList> getReceive_list() {
        return receive_list;
    }

    public void setAirdrop_detail(AirdropDetail airdrop_detail) {
        this.airdrop_detail = airdrop_detail;
    }

    public void setMy_receive(ReceiveList my_receive) {
        this.my_receive = my_receive;
    }

    public void setReceive_list(List<ReceiveList> receive_list) {
        this.receive_list = receive_list;
    }

    /**
     * As a non-static inner class, an instance can only be created with an enclosing
     * AirdropsDetailBean. Serializing it also writes that enclosing object, so the outer class
     * must be Serializable as well.
     */
    public class AirdropDetail implements Serializable {

        /**
         * The int fields read 0 when never set, and this class does not interpret any of their
         * values.
         */
        private int category;
        /**
         * diamonds, order_id and receive_time are strings that are stored and returned as given,
         * with no parsing.
         */
        private String diamonds;
        private String headImg;
        private String nickName;
        private String order_id;
        private String receive_time;
        private String sender;
        private int status;
        private int tool_num;
        private int use_time;

        public int getCategory() {
            return category;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getSender() {
            return sender;
        }

        public int getStatus() {
            return status;
        }

        public int getTool_num() {
            return tool_num;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTool_num(int tool_num) {
            this.tool_num = tool_num;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }
    }

    /**
     * Each instance is one receive record, and AirdropsAdapter reads its headImg, nickName,
     * receive_time, static_icon and gift_name into a row. Like AirdropDetail, it is a non-static
     * inner class, so it needs an enclosing AirdropsDetailBean to exist and is serialized together
     * with it.
     */
    public class ReceiveList implements Serializable {

        private String gift_commodity_id;
        private String gift_id;
        private String gift_name;
        private String headImg;
        private String nickName;
        private String receive_time;
        private String static_icon;

        public String getGift_commodity_id() {
            return gift_commodity_id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getStatic_icon() {
            return static_icon;
        }

        public void setGift_commodity_id(String gift_commodity_id) {
            this.gift_commodity_id = gift_commodity_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public void setStatic_icon(String static_icon) {
            this.static_icon = static_icon;
        }
    }
}
