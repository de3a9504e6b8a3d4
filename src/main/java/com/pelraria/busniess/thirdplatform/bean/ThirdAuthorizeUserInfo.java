/*
 * Serializable holder for a third-party account's authorization and profile values, read and
 * written only through plain getters and setters that do no checks.
 */
package com.pelraria.busniess.thirdplatform.bean;

import java.io.Serializable;

/**
 * Every field is a String except userType, which stays 0 until setUserType is called; because the
 * class is Serializable, an instance can be written out with Java object serialization.
 */
public class ThirdAuthorizeUserInfo implements Serializable {
	private String openid;
	private String nickname;
	private String sex;
	private String account;
	private String figureurl;
	private String access_token;
	private String unionid;
	private String reRegister;
	private int userType;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFigureurl() {
		return figureurl;
	}

	public void setFigureurl(String figureurl) {
		this.figureurl = figureurl;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getReRegister() {
		return reRegister;
	}

	public void setReRegister(String reRegister) {
		this.reRegister = reRegister;
	}
}
