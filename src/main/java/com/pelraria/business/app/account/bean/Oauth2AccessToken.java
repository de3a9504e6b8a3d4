package com.pelraria.business.app.account.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A third-party OAuth token (WeChat, QQ): the platform's user id (open id), the access and refresh
 * tokens and the time it runs out. Serializable because LoginInfo, which holds one, is.
 */
public class Oauth2AccessToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    /** Epoch milliseconds when the token runs out; 0 when unknown. */
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    /**
     * Sets the lifetime the platform answered, in seconds from now. Empty, "0" or a text that is
     * not a number leaves the expiry unchanged.
     */
    public void setExpiresIn(String expiresIn) {
        if (TextUtils.isEmpty(expiresIn) || "0".equals(expiresIn)) {
            return;
        }
        try {
            setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L);
        } catch (NumberFormatException ignored) {
            // keeps the previous expiry
        }
    }

    /** True when a token is present and has not run out. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }
}
