/*
 * Holds one user card of the feeds, filled by Gson from the reply's list entries with keys
 * matching the field names, plus the logging fields inherited from LogBaseEntity. Gson runs the
 * no-argument constructor, so parsed items start selected and with tabType 1 unless the JSON sets
 * them. Callers such as MainTabCityPager then overwrite tabType and the logging fields per feed.
 */
package com.pelraria.busniess.maintab.entity;

import android.text.TextUtils;

import com.pelraria.busniess.screenlog.LogBaseEntity;

import java.io.Serializable;

public class UserInfoEntity extends LogBaseEntity implements Serializable {
    /**
     * Both constants are "1"; isBoss compares goldMaster with the same literal rather than with
     * BOSS.
     */
    private static final String BOSS = "1";
    public static final String STATUS_ONLINE = "1";
    private String age;
    private String authStatus;
    private String beautnum;
    /**
     * Field names such as brithday double as JSON keys, so renaming one stops Gson filling it.
     */
    private String brithday;
    /**
     * The birthday timestamp stays a string, so numeric use needs parsing by the caller.
     */
    private String brithdayTimeStamp;
    private String goldMaster;
    private String headFrame;
    private String headImg;
    /**
     * Height, income and age are strings here, unlike the option lists of SearchScreenParamsBean.
     */
    private String height;
    private String income;
    private String invitecode;
    /**
     * Boolean fields are read from the keys isSelected and isUserIsFresh, not from their accessor
     * names.
     */
    private boolean isSelected;
    private boolean isUserIsFresh;
    private String job;
    private String liveId;
    private String liveType;
    private String nickName;
    /**
     * Stored as text, like STATUS_ONLINE, so any comparison with that constant is a string
     * comparison.
     */
    private String online;
    /**
     * Gson fills this Object field with its generic form: maps, lists, strings, numbers or
     * booleans.
     */
    private Object otherInfo;
    private String peerlevel;
    private String place;
    private String place2;
    private String placeIcon;
    private String sex;
    private String singer;
    private String soliloquy;
    private String songName;
    /**
     * Defaults to 1; MainTabCityPager sets 3 on every city item.
     */
    private int tabType = 1;
    /**
     * Separate from tabType and without a default, so it is 0 unless set.
     */
    private int type;
    private String userId;
    private String userLevel;
    private String ustatus;
    private String verifiedStatus;

    public UserInfoEntity() {
        // Items start selected whether built directly or by Gson.
        this.isSelected = true;
    }

    public String getAge() {
        return this.age;
    }

    public String getAuthStatus() {
        return this.authStatus;
    }

    public String getBeautnum() {
        return this.beautnum;
    }

    public String getBrithday() {
        return this.brithday;
    }

    public String getBrithdayTimeStamp() {
        return this.brithdayTimeStamp;
    }

    public String getGoldMaster() {
        return this.goldMaster;
    }

    public String getHeadFrame() {
        return this.headFrame;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getHeight() {
        return this.height;
    }

    public String getIncome() {
        return this.income;
    }

    public String getInvitecode() {
        return this.invitecode;
    }

    public String getJob() {
        return this.job;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public String getLiveType() {
        return this.liveType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOnline() {
        return this.online;
    }

    /**
     * Returns whatever generic structure Gson built, so callers must check its type before
     * casting.
     */
    public Object getOtherInfo() {
        return this.otherInfo;
    }

    public String getPeerlevel() {
        return this.peerlevel;
    }

    public String getPlace() {
        return this.place;
    }

    public String getPlace2() {
        return this.place2;
    }

    public String getPlaceIcon() {
        return this.placeIcon;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSinger() {
        return this.singer;
    }

    public String getSoliloquy() {
        return this.soliloquy;
    }

    public String getSongName() {
        return this.songName;
    }

    public int getTabType() {
        return this.tabType;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserLevel() {
        return this.userLevel;
    }

    public String getUstatus() {
        return this.ustatus;
    }

    public String getVerifiedStatus() {
        return this.verifiedStatus;
    }

    /**
     * True only when goldMaster is exactly "1"; null, empty or any other text gives false.
     */
    public boolean isBoss() {
        return TextUtils.equals("1", this.goldMaster);
    }

    /**
     * True from construction until setSelected(false).
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isUserIsFresh() {
        return this.isUserIsFresh;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setBeautnum(String beautnum) {
        this.beautnum = beautnum;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setBrithdayTimeStamp(String brithdayTimeStamp) {
        this.brithdayTimeStamp = brithdayTimeStamp;
    }

    /**
     * Passing "1" makes isBoss return true.
     */
    public void setGoldMaster(String goldMaster) {
        this.goldMaster = goldMaster;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Stored as given; no type is enforced.
     */
    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlace2(String place2) {
        this.place2 = place2;
    }

    public void setPlaceIcon(String placeIcon) {
        this.placeIcon = placeIcon;
    }

    /**
     * Overrides the selected default set in the constructor.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSoliloquy(String soliloquy) {
        this.soliloquy = soliloquy;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * Replaces the default of 1; the city feed passes 3.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Sets type, which starts at 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Backs isUserIsFresh, whose JSON key is isUserIsFresh.
     */
    public void setUserIsFresh(boolean userIsFresh) {
        this.isUserIsFresh = userIsFresh;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }
}
