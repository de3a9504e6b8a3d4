/*
 * Holds the state of one signed-in account as a serializable value object. It keeps the login
 * entries for each platform, an int for the current platform, identifiers, a login token, and
 * profile, review and status fields stored as plain strings or booleans. The map and the current
 * platform are set by the constructor. Every other field starts as null, or false for the
 * booleans, until its setter runs. No method validates or converts a value, so callers must
 * compare string codes such as sex against the constants declared here themselves.
 */
package com.pelraria.business.app.account.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AccountInfo implements Serializable {

    /**
     * String codes for the sex field; getSex returns the raw string, so compare it with these
     * using equals rather than ==.
     */
    public static final String SEX_MAN = "1";
    public static final String SEX_WOMAN = "0";
    public static final String SINGLE_PHONE = "1";
    public static final String DOUBLE_PHONE = "2";
    public static final String THREE_PHONE="3";

    /**
     * Assigned only in the constructor and no setter exists, so the current platform stays fixed
     * for the life of the object.
     */
    private int mIntCurPlatform;
    private String mMid;
    private String mTsid;
    /**
     * Keyed by an Integer and filled once by the constructor; the reference is final but the
     * contents are not. Its LoginInfo values are Serializable, so the map serializes along with
     * this object.
     */
    private final Map<Integer, LoginInfo> mAccountMap = new HashMap<>();
    private String mAccid;
    private String mLoginToken;
    private String popupFemale;//女性弹窗
    private String popupMale;//男性弹窗
    private boolean haveInvited;
    private String fresh;
    private String beautnum;
    private String peerlevel;
    private String superRGrade;
    private String perfect_v;

    private String headImg;
    private String nickName;
    private String sex;
    private String brithday;
    private String place;
    private String man_nickname;
    private String wman_nickname;
    private String authStatus;
    private String san_lian_jump;
    /**
     * Read through isOnLine and written through setOnLine; like haveInvited, it starts false until
     * set.
     */
    private boolean isOnLine;
    private String mInviteCode;//邀请码
    private String mMobile;// 手机号
    private String registerTime;//注册时间

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so it starts null like the
     * other profile strings.
     */
    private String avatarStatus;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAvatarReview() {
        return avatarReview;
    }

    public void setAvatarReview(String avatarReview) {
        this.avatarReview = avatarReview;
    }

    public String getNicknameStatus() {
        return nicknameStatus;
    }

    public void setNicknameStatus(String nicknameStatus) {
        this.nicknameStatus = nicknameStatus;
    }

    public String getNicknameReview() {
        return nicknameReview;
    }

    public void setNicknameReview(String nicknameReview) {
        this.nicknameReview = nicknameReview;
    }

    private String avatarReview;
    private String nicknameStatus;
    private String nicknameReview;
    private String juvenile_status;

    private String new_user_status;

    public String getNew_user_status() {
        return new_user_status;
    }

    public void setNew_user_status(String new_user_status) {
        this.new_user_status = new_user_status;
    }

    public String getSan_lian_jump() {
        return san_lian_jump;
    }

    public void setSan_lian_jump(String san_lian_jump) {
        this.san_lian_jump = san_lian_jump;
    }

    /**
     * Instantiates a new Account info.
     *
     * @param map           the map
     * @param intCurPlatform the int cur platform
     */
    public AccountInfo(Map<Integer, LoginInfo> map, int intCurPlatform) {
        // Copies the entries into this object's own map, so later changes to the caller's map are
        // not seen here, while the LoginInfo objects themselves stay shared. A null map makes
        // putAll throw NullPointerException before the platform is stored.
        mAccountMap.putAll(map);
        mIntCurPlatform = intCurPlatform;
    }

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getMobile() {
		return mMobile;
	}

	public void setMobile(String mobile) {
		this.mMobile = mobile;
	}

    /**
     * Gets accid.
     *
     * @return the accid
     */
    public String getAccid() {
        return mAccid;
    }

    /**
     * Sets accid.
     *
     * @param mAccid the m accid
     */
    public void setAccid(String mAccid) {
        // The parameter shadows the field of the same name, so this. is required; without it the
        // assignment would only change the parameter. setLoginToken, setMid and setTsid rely on
        // the same rule.
        this.mAccid = mAccid;
    }

    /**
     * Gets account map.
     *
     * @return the account map
     */
    public Map<Integer, LoginInfo> getAccountMap() {
        // Returns the live internal map rather than a copy, so entries added or removed through it
        // change this account.
        return mAccountMap;
    }

    /**
     * Gets cur platform.
     *
     * @return the cur platform
     */
    public int getCurPlatform() {
        return mIntCurPlatform;
    }

    /**
     * Gets invite code.
     *
     * @return the invite code
     */
    public String getInviteCode() {
        return mInviteCode;
    }

    /**
     * Sets invite code.
     *
     * @param inviteCode the invite code
     */
    public void setInviteCode(String inviteCode) {
        this.mInviteCode = inviteCode;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    /**
     * Gets login token.
     *
     * @return the login token
     */
    public String getLoginToken() {
        return mLoginToken;
    }

    /**
     * Sets login token.
     *
     * @param mLoginToken the m login token
     */
    public void setLoginToken(String mLoginToken) {
        this.mLoginToken = mLoginToken;
    }

    /**
     * Gets mid.
     *
     * @return the mid
     */
    public String getMid() {
        return mMid;
    }

    /**
     * Sets mid.
     *
     * @param mMid the m mid
     */
    public void setMid(String mMid) {
        this.mMid = mMid;
    }

    /**
     * Gets tsid.
     *
     * @return the tsid
     */
    public String getTsid() {
        return mTsid;
    }

    /**
     * Sets tsid.
     *
     * @param mTsid the m tsid
     */
    public void setTsid(String mTsid) {
        this.mTsid = mTsid;
    }

    public String getPopupFemale() {
        return popupFemale;
    }

    public void setPopupFemale(String popupFemale) {
        this.popupFemale = popupFemale;
    }

    public String getPopupMale() {
        return popupMale;
    }

    public void setPopupMale(String popupMale) {
        this.popupMale = popupMale;
    }

    public boolean isHaveInvited() {
        return haveInvited;
    }

    public void setHaveInvited(boolean haveInvited) {
        this.haveInvited = haveInvited;
    }

    public String getFresh() {
        return fresh;
    }

    public void setFresh(String fresh) {
        this.fresh = fresh;
    }

    public String getBeautnum() {
        return beautnum;
    }

    public void setBeautnum(String beautnum) {
        this.beautnum = beautnum;
    }

    public String getPeerlevel() {
        return peerlevel;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public String getSuperRGrade() {
        return superRGrade;
    }

    public void setSuperRGrade(String superRGrade) {
        this.superRGrade = superRGrade;
    }

    public String getPerfect_v() {
        return perfect_v;
    }

    public void setPerfect_v(String perfect_v) {
        this.perfect_v = perfect_v;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored string as is; nothing checks that it equals SEX_MAN or SEX_WOMAN, and it
     * is not linked to the int sex held by the LoginInfo entries.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getMan_nickname() {
        return man_nickname;
    }

    public void setMan_nickname(String man_nickname) {
        this.man_nickname = man_nickname;
    }

    public String getWman_nickname() {
        return wman_nickname;
    }

    public void setWman_nickname(String wman_nickname) {
        this.wman_nickname = wman_nickname;
    }

    public String getJuvenile_status() {
        return juvenile_status;
    }

    public void setJuvenile_status(String juvenile_status) {
        this.juvenile_status = juvenile_status;
    }
}
