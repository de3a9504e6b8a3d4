/*
 * Holds one matching outcome: ordered maps from a string key to a Seat for the successful and
 * failed matches, the current user's seat position, a toast text and a list of heatBeatValue
 * strings. The maps are LinkedHashMap and the list is a LinkedList, so iteration keeps insertion
 * order. Until set, the collections and the toast are null and selfPosition is 0. The getters
 * return the stored collections themselves, so changes made by a caller show up in this bean.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class AudioLoveSpouseBean implements Serializable {
    /**
     * 匹配成功的麦位的用户信息  value是其所在麦位
     */
    private LinkedHashMap<String, Seat> matchSucSeats;

    /**
     *  匹配失败的麦位的用户信息  value是其所在麦位
     */
    private LinkedHashMap<String, Seat> matchFailSeats;

    /**
     * 当前匹配用户的麦位
     */
    private int selfPosition;

    /**
     * 提示文案
     */
    private String toast;

    /**
     * Kept as an ordered list of strings in insertion order; null until setHeatBeatValue is
     * called.
     */
    private LinkedList<String> heatBeatValue;

    public LinkedList<String> getHeatBeatValue() {
        return heatBeatValue;
    }

    public LinkedHashMap<String, Seat> getMatchFailSeats() {
        return matchFailSeats;
    }

    public LinkedHashMap<String, Seat> getMatchSucSeats() {
        return matchSucSeats;
    }

    public int getSelfPosition() {
        return selfPosition;
    }

    public String getToast() {
        return toast;
    }

    public void setHeatBeatValue(LinkedList<String> heatBeatValue) {
        this.heatBeatValue = heatBeatValue;
    }

    public void setMatchFailSeats(LinkedHashMap<String, Seat> matchFailSeats) {
        this.matchFailSeats = matchFailSeats;
    }

    public void setMatchSucSeats(LinkedHashMap<String, Seat> matchSucSeats) {
        this.matchSucSeats = matchSucSeats;
    }

    public void setSelfPosition(int selfPosition) {
        this.selfPosition = selfPosition;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
