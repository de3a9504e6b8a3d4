/*
 * Holds one order record with commodity and gift identifiers, the gift name and count, the sender
 * and receiver, the order id, creation time, diamonds and a lucky_king value. It has no logic of
 * its own: each field has a plain getter and setter. The class is Serializable, so an instance can
 * be written whole.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;

public class AirdropsOpenBean implements Serializable {

    private String commodity_id;
    private String create_time;
    /**
     * diamonds and create_time are kept as strings and are never parsed here.
     */
    private String diamonds;
    private String gift_commodity_id;
    private String gift_id;
    private String gift_name;
    /**
     * gift_num and lucky_king are ints that read 0 when unset. lucky_king is stored as an int, not
     * a boolean, and nothing here limits its range.
     */
    private int gift_num;
    private int lucky_king;
    private String order_id;
    private String receiver;
    private String sender;

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public String getGift_commodity_id() {
        return gift_commodity_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getLucky_king() {
        return lucky_king;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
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

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public void setLucky_king(int lucky_king) {
        this.lucky_king = lucky_king;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
