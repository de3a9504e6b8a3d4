/*
 * Routes third-party login by type code: 3 starts QQ login and 2 starts WeChat authorization, and
 * both report to a LoginCallbackAdapter. The adapter forwards verification results to the caller's
 * listener. Once account info arrives, it masks emoji in the nickname and hands the info to
 * ThirdPartyLoginHelper for the server login.
 */
package com.pelraria.login.auth;

import android.app.Activity;

import com.pelraria.b.qqlogin.QqLoginManager;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.login.account.request.ThirdPartyLoginHelper;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.business.app.account.bean.LoginInfo;

public class ThirdPartyLoginManager {

    private static ThirdPartyLoginManager instance;

    public static ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyLoginManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyLoginManager();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private LoginInfoListener callback;

    /**
     * Stores the listener and Activity in fields that the adapter reads later, so a second call
     * replaces them for any login still pending. Type codes other than 2 and 3 start nothing.
     */
    public void login(Activity context, int type, LoginInfoListener callback) {
        this.callback = callback;
        activity = context;
        LoginCallbackAdapter adapter = new LoginCallbackAdapter();
        switch (type) {
            case 3:
                QqLoginManager.getInstance().startLogin(context, adapter);
                break;
            case 2:
                WeChatLoginManager.getInstance().requestWeChatAuth(adapter);
                break;
        }
    }

    private class LoginCallbackAdapter implements LoginInfoListener {
        @Override
        public void onVerifyResult(int from, int ret, String msg, String code, String state) {
            callback.onVerifyResult(from, ret, msg, code, state);
        }

        @Override
        public void onLoginInfoReady(LoginInfo info) {
            info.setNickname(StringUtils.maskEmoji(info.getNickname()));
            new ThirdPartyLoginHelper(activity).loginWithThirdParty(info, callback);
        }
    }

}
