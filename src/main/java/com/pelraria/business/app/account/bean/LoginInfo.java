package com.pelraria.business.app.account.bean;

import java.io.Serializable;

/**
 * Serializable with a non-transient Oauth2AccessToken field. Serializing succeeds only while that
 * token is null or is itself serializable.
 */
public class LoginInfo implements Serializable {
    private String account;
    private int platform;
    private Oauth2AccessToken oauthToken;
    private int sex;
    private String nickname;
    private String regDate;
    private String figureurl;
    private String msg;
    /**
     * These three start as "" rather than null, but their setters accept null and then return it.
     */
    private String unionid = "";
    private String reRegister = "";//是否重新注册
    private String del_destory_status = "";
    /**
     * Defaults to true, and neither constructor changes it.
     */
    private boolean isBinding = true;

    /**
     * Sets unionid.
     *
     * @param unionid the unionid
     */
    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getDel_destory_status() {
        return del_destory_status;
    }

    public void setDel_destory_status(String del_destory_status) {
        this.del_destory_status = del_destory_status;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    /**
     * Leaves every field at its default: null for account, msg and the other unset strings, zero
     * for the ints, "" for the three initialized strings, and true for isBinding.
     */
    public LoginInfo() {
    }

    /**
     * Instantiates a new Login info.
     *
     * @param platform  the platform
     * @param oauthToken the oauth token
     * @param sex       the sex
     * @param nickname  the nickname
     * @param regDate   the reg date
     * @param figureurl the figureurl
     */
    public LoginInfo(int platform, Oauth2AccessToken oauthToken, int sex, String nickname, String regDate, String figureurl) {
        // account, msg, unionid, reRegister, del_destory_status and isBinding are not set here and
        // keep their defaults.
        this.platform = platform;
        this.oauthToken = oauthToken;
        this.sex = sex;
        this.nickname = nickname;
        this.regDate = regDate;
        this.figureurl = figureurl;
    }

    /**
     * Gets platform.
     *
     * @return the platform
     */
    public int getPlatform() {
        return platform;
    }

    /**
     * Sets platform.
     *
     * @param platform the platform
     */
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Gets open id from the oauth token.
     *
     * @return the uid of the oauth token, or "" if there is none
     */
    public String getOpenId() {
        // Without a token this returns "" rather than null.
        if (oauthToken == null) {
            return "";
        } else {
            return this.oauthToken.getUid();
        }

    }

    /**
     * Sets oauth token.
     *
     * @param oauthToken the oauth token
     */
    public void setOauthToken(Oauth2AccessToken oauthToken) {
        this.oauthToken = oauthToken;
    }

    /**
     * Gets sex.
     *
     * @return the sex
     */
    public int getSex() {
        return sex;
    }

    /**
     * Sets sex.
     *
     * @param sex the sex
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Gets nickname.
     *
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Sets nickname.
     *
     * @param nickname the nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Gets reg date.
     *
     * @return the reg date
     */
    public String getRegDate() {
        return regDate;
    }

    /**
     * Sets reg date.
     *
     * @param regDate the reg date
     */
    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    /**
     * Gets figureurl.
     *
     * @return the figureurl
     */
    public String getFigureurl() {
        return figureurl;
    }

    /**
     * Sets figureurl.
     *
     * @param figureurl the figureurl
     */
    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    /**
     * Gets msg.
     *
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Sets msg.
     *
     * @param msg the msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Gets unionid.
     *
     * @return the unionid
     */
    public String getUnionid() {
        return unionid;
    }

    /**
     * Gets account.
     *
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    /**
     * Sets account.
     *
     * @param account the account
     */
    public void setAccount(String account) {
        this.account = account;
    }

	public String getReRegister() {
		return reRegister;
	}

	public void setReRegister(String reRegister) {
		this.reRegister = reRegister;
	}
}
