/*
 * Keeps one user detail bean in a lazily created singleton and offers string getters over it, each
 * returning "" while no bean is held. Status lookups go to the user-status endpoint through
 * HttpClient, with handler objects that get this manager and the caller's callback. Real-name data
 * is posted to a separate endpoint without retry.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.mine.bean.UserDetailBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;

public class AuthManager {
    private static AuthManager instance;
    /**
     * Read by every getter below; within this class it is only ever set, to null, by
     * clearUserInfo.
     */
    UserDetailBean userInfo;

    private AuthManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test stops two racing first callers from each building one.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public String getName() {
        if (userInfo != null) {
            return userInfo.getPhone();
        }
        return "";
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(UserInfoCallback callback) {
        // When no account is logged in, nothing is sent and the callback is never invoked, so the
        // caller gets neither onUserInfoLoaded nor onNoUserInfo.
        if (!XMParams.isLoggedIn()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Looks up the status of the account keyed by XMParams.getAccountId().
        params.put("other_accid", XMParams.getAccountId());
        HttpClient.postJsonRequest(UrlConfig.searchUserStatusApi, params, new UserInfoHandler(this, callback));
    }

    /**
     * Same endpoint and key as loadUserInfo, but for any given id, with no login check, and the id
     * is also handed to the handler.
     */
    public void fetchAccountByAccid(String accid, RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("other_accid", accid);
        HttpClient.postJsonRequest(UrlConfig.searchUserStatusApi, params, new AuthStatusHandler(this, callback, accid));
    }

    /**
     * 提交实名认证
     */
    public void submitRealName(String name, String idCard, String videoPath, RealNameCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("img", videoPath);
        HttpClient.postParamsNoRetry(UrlConfig.putRealNameApi, params, new AuthSubmitHandler(this, callback));
    }

    /**
     * Returns the bean's nickName value, which isRealNameAuthed compares with "1".
     */
    public String getAuthStatus() {
        if (userInfo != null) {
            return userInfo.getNickName();
        }
        return "";
    }

    public String getVideoAuthStatus() {
        if (userInfo != null) {
            return userInfo.getStatus();
        }
        return "";
    }

    public String getIdCardNo() {
        if (userInfo != null) {
            return userInfo.getType();
        }
        return "";
    }

    public String getFaceImageUrl() {
        if (userInfo != null) {
            return userInfo.getTag();
        }
        return "";
    }

    public String getAuthTime() {
        if (userInfo != null) {
            return userInfo.getAge();
        }
        return "";
    }

    public String getRejectReason() {
        if (userInfo != null) {
            return userInfo.getRemark();
        }
        return "";
    }

    /**
     * True only for the exact string "1"; the "" returned without a bean gives false.
     */
    public boolean isRealNameAuthed() {
        return TextUtils.equals("1", getAuthStatus());
    }

    public boolean isVideoAuthPassed() {
        return TextUtils.equals("1", getVideoAuthStatus());
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfoIfNeeded() {
        // Reloads only when the account manager reports sex "0", and issues the load with no
        // callback.
        if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            loadUserInfo(null);
        }
    }

    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        // Afterwards every getter returns "" and both status checks return false until a bean is
        // present again.
        this.userInfo = null;
    }

    public interface UserInfoCallback {
        void onUserInfoLoaded(UserDetailBean info);

        void onNoUserInfo();
    }

    public interface RealNameCallback {
        void onSuccess();

        void onFail(String error);
    }
}
