/*
 * Serializable holder for a room task reward: the room id, a gold amount, a user and a gift
 * entity, plus the next RoomTaskBean, with plain getters and setters and no logic of its own.
 */
package com.pelraria.busniess.live.task.bean;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.io.Serializable;

public class RoomRewardBean implements Serializable {
    /**
     * Task that follows this reward; it stays null unless a setter or deserialiser fills it, since
     * nothing here initialises it.
     */
    private RoomTaskBean next;
    private String roomId;
    private int gold;
    private UserInfoEntity userInfo;
    private GiftEntity gift;

    public GiftEntity getGift() {
        return gift;
    }

    public int getGold() {
        return gold;
    }

    public RoomTaskBean getNext() {
        return next;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setNext(RoomTaskBean next) {
        this.next = next;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
