/*
 * One box in a group blind box list: sender, ids, order and gift ids, box count, receiver, receive
 * time and open status. The click listener sends the order id to request the reward, and the
 * reward callback then writes the new status back here. Box number and receive time stay as
 * strings and are never parsed.
 */
package com.pelraria.busniess.gift.bean;

import java.io.Serializable;

public class GroupBlindBoxItemBean implements Serializable {

    private GroupBlindBoxSenderBean sender;

    private String id;

    /**
     * This is the key GroupBlindBoxClickListener passes to loadBlindBoxReward.
     */
    private String order_id;

    private String box_gift_id;

    private String box_num;

    private String receiver;

    private String receive_time;

    //0未开启 1已开启 2已过期
    private int status;

    public String getBox_gift_id() {
        return box_gift_id;
    }

    public String getBox_num() {
        return box_num;
    }

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getReceiver() {

        return receiver;
    }

    public GroupBlindBoxSenderBean getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public void setBox_gift_id(String box_gift_id) {
        this.box_gift_id = box_gift_id;
    }

    public void setBox_num(String box_num) {
        this.box_num = box_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(GroupBlindBoxSenderBean sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
