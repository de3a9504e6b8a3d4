/*
 * Holds one room's PK snapshot as plain fields, and many getters read a shared field under another
 * name. getRemainTime and getCountdown both return startTime. getType, getPkStatus and the three
 * is- checks read type. Five getters return opponent, getHost and getChannelToken return host, and
 * getSeats and getSeatList return leftSeats. Nothing here ticks or recomputes, so each value stays
 * as last set until a setter runs again.
 */
package com.pelraria.busniess.live.bean;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.Seat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room's PK state as LiveJsonParser and the PK listeners fill it: the PK status (type), the
 * countdown (startTime, the remaining time when parsed) and its end, the punish time
 * (totalAmount), both sides' scores and rank lists, the opponent, the relay tokens (host) and,
 * in a voice room PK, both sides' seats.
 */
public class PkRoomState implements Serializable {

    /** The PK room id (pkRoomId). */
    private String description;
    /**
     * Returned by both getRemainTime and getCountdown, so the two always agree; it changes only
     * through setStartTime.
     */
    private long startTime;
    private long endTime;
    /** The PK status (pkStatus): "1" while the PK runs. */
    private String type;
    /**
     * Read back only through getPunishTime.
     */
    private long totalAmount;
    private String roomCode;
    private int timeLimit;
    private int pkTimes;
    /**
     * Both lists start empty rather than null, so readers can iterate before the parser fills
     * them.
     */
    private List<PkContributionInfo> rankList = new ArrayList<>();
    private List<PkContributionInfo> contributors = new ArrayList<>();
    private int state;
    private int guestCount;
    private int maxSeats;
    private int round;
    /**
     * Also returned by getCoinValue, so setReadyCount changes what that getter reports.
     */
    private int readyCount;
    private int pkMode;
    /**
     * getOpponent, getOpponentInfo, getPkTarget, getPkUserInfo and getMyUserInfo all return this
     * one object.
     */
    private PkOpponentInfo opponent;
    private AudioPkChannelToken host;
    private String notice;
    private String blendStatus;
    /**
     * Iterators of CopyOnWriteArrayList walk a snapshot, so a seat list can be read while another
     * call changes it.
     */
    private CopyOnWriteArrayList<Seat> leftSeats = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<Seat> rightSeats = new CopyOnWriteArrayList<>();

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns description, the value setDescription stored.
     */
    public String getPkRoomId() {
        return description;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRemainTime() {
        return startTime;
    }

    public long getCountdown() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Writes the same field as setType, so whichever of the two runs last wins.
     */
    public void setPkStatus(String pkStatus) {
        this.type = pkStatus;
    }

    public String getPkStatus() {
        return type;
    }

    /**
     * TextUtils.equals gives false when one side is null, so a null type is not a PK; any other
     * status, such as "2" or " 1", is also false.
     */
    public boolean isPkType() {
        return TextUtils.equals("1", type);
    }

    /**
     * Same result as isActive; both simply defer to isPkType.
     */
    public boolean isInPk() {
        return isPkType();
    }

    public boolean isActive() {
        return isPkType();
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getPunishTime() {
        return totalAmount;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setPkTimes(int pkTimes) {
        this.pkTimes = pkTimes;
    }

    public List<PkContributionInfo> getRankList() {
        return rankList;
    }

    /**
     * Stores the given reference itself, so a null argument makes getRankList return null instead
     * of the starting empty list.
     */
    public void setRankList(List<PkContributionInfo> rankList) {
        this.rankList = rankList;
    }

    public List<PkContributionInfo> getContributors() {
        return contributors;
    }

    public void setContributors(List<PkContributionInfo> contributors) {
        this.contributors = contributors;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public void setMaxSeats(int maxSeats) {
        this.maxSeats = maxSeats;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getReadyCount() {
        return readyCount;
    }

    public void setReadyCount(int readyCount) {
        this.readyCount = readyCount;
    }

    /** The gold value of the gifts this side got during the PK (totalGoldCoin). */
    public int getCoinValue() {
        return readyCount;
    }

    public void setPkMode(int pkMode) {
        this.pkMode = pkMode;
    }

    public PkOpponentInfo getOpponent() {
        return opponent;
    }

    public void setOpponent(PkOpponentInfo opponent) {
        this.opponent = opponent;
    }

    public PkOpponentInfo getOpponentInfo() {
        return opponent;
    }

    public PkOpponentInfo getPkTarget() {
        return opponent;
    }

    public PkOpponentInfo getPkUserInfo() {
        return opponent;
    }

    public PkOpponentInfo getMyUserInfo() {
        return opponent;
    }

    public AudioPkChannelToken getHost() {
        return host;
    }

    public void setHost(AudioPkChannelToken host) {
        this.host = host;
    }

    public AudioPkChannelToken getChannelToken() {
        return host;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getBlendStatus() {
        return blendStatus;
    }

    public CopyOnWriteArrayList<Seat> getLeftSeats() {
        return leftSeats;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes the caller makes to it show up here.
     */
    public void setLeftSeats(CopyOnWriteArrayList<Seat> leftSeats) {
        this.leftSeats = leftSeats;
    }

    public CopyOnWriteArrayList<Seat> getRightSeats() {
        return rightSeats;
    }

    public void setRightSeats(CopyOnWriteArrayList<Seat> rightSeats) {
        this.rightSeats = rightSeats;
    }

    /** This side's seats in a voice room PK. */
    public CopyOnWriteArrayList<Seat> getSeats() {
        return leftSeats;
    }

    public CopyOnWriteArrayList<Seat> getSeatList() {
        return leftSeats;
    }
}
