/*
 * Keeps one Tencent SDK instance, built from the application context, and starts a login by
 * opening QQLoginActivity. startLogin stores the listener. onLoginResult and onLoginSuccess
 * forward to whichever listener was stored last and do nothing if none was stored.
 */
package com.pelraria.b.qqlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.module.core.init.AppConfig;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.thirdplatform.view.activity.QQLoginActivity;
import com.pelraria.login.callback.LoginInfoListener;
import com.tencent.tauth.Tencent;

/**
 * 封装QQ登录
 */
public class QqLoginManager {
    private static QqLoginManager instance;
    private Tencent mTencent;
    private Context mContext;
    private LoginInfoListener listener;

    public static QqLoginManager getInstance() {
        // Created on first use and reused for every later call.
        if (instance == null) {
            synchronized (QqLoginManager.class) {
                if (instance == null) {
                    instance = new QqLoginManager();
                }
            }
        }
        return instance;
    }

    private QqLoginManager() {
        mContext = AppGlobals.getContext();
        mTencent = Tencent.createInstance(AppConfig.qqAppId, mContext);
    }

    /**
     * Maps type 1 to status -3, and types 2 and 3 to -2, each with source 3. Only type 3 adds a
     * fixed failure message, and any other type is ignored.
     */
    public void onLoginResult(int type, String content, String accessToken) {
        if (type == 1) {
            if (listener != null) {
                listener.onVerifyResult(3, -3, "", content, accessToken);
            }
        } else if (type == 2) {
            if (listener != null) {
                listener.onVerifyResult(3, -2, "", content, accessToken);
            }
        } else if (type == 3) {
            if (listener != null) {
                listener.onVerifyResult(3, -2, "QQ登录失败，请重新点击登录", content, accessToken);
            }
        }
    }

    public void startLogin(final Activity activity, LoginInfoListener listener) {
        this.listener = listener;
        activity.startActivity(new Intent(activity, QQLoginActivity.class));
    }

    public void onLoginSuccess(LoginInfo loginInfo) {
        if (listener != null) {
            listener.onLoginInfoReady(loginInfo);
        }
    }

    public Tencent getTencent() {
        return mTencent;
    }
}
