/*
 * Holds room red packet settings as Serializable data with plain getters and setters. Money and
 * number ranges arrive as start and end pairs of strings, next to delay, broadcast and greeting
 * settings.
 */
package com.pelraria.busniess.live.redpackage.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRedPacketConfig implements Serializable {

    /**
     * Each range is stored as text, so nothing here checks that values are numeric or that start
     * does not exceed end.
     */
    private String moneyStart;
    private String moneyEnd;
    private String numberStart;
    private String numberEnd;
    private String delayMinute;
    private String siteBroadcastMoney;
    /**
     * Stays null until set; no empty-list default is created here.
     */
    private List<String> greetings;
    private String siteBroadcastCopy;

    public String getMoneyStart() {
        return moneyStart;
    }

    public void setMoneyStart(String moneyStart) {
        this.moneyStart = moneyStart;
    }

    public String getMoneyEnd() {
        return moneyEnd;
    }

    public void setMoneyEnd(String moneyEnd) {
        this.moneyEnd = moneyEnd;
    }

    public String getNumberStart() {
        return numberStart;
    }

    public void setNumberStart(String numberStart) {
        this.numberStart = numberStart;
    }

    public String getNumberEnd() {
        return numberEnd;
    }

    public void setNumberEnd(String numberEnd) {
        this.numberEnd = numberEnd;
    }

    public String getDelayMinute() {
        return delayMinute;
    }

    public void setDelayMinute(String delayMinute) {
        this.delayMinute = delayMinute;
    }

    public String getSiteBroadcastMoney() {
        return siteBroadcastMoney;
    }

    public void setSiteBroadcastMoney(String siteBroadcastMoney) {
        this.siteBroadcastMoney = siteBroadcastMoney;
    }

    public List<String> getGreetings() {
        return greetings;
    }

    public void setGreetings(List<String> greetings) {
        this.greetings = greetings;
    }

    public String getSiteBroadcastCopy() {
        return siteBroadcastCopy;
    }

    public void setSiteBroadcastCopy(String siteBroadcastCopy) {
        this.siteBroadcastCopy = siteBroadcastCopy;
    }
}
