/*
 * Logs in again silently with the stored token. This happens only when a current login exists, the
 * account manager reports a logged-in state, and that login's platform is non-zero.
 */
package com.pelraria.login.auto;

import android.content.Context;

import com.pelraria.account.im.AccountManager;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.login.account.request.LtLoginRequest;

public class AutoLoginHelper {
    public static void autoLoginIfNeeded(Context context) {
        AccountManager accountManager = AccountManager.getInstance(context);
        LoginInfo currentLoginInfo = accountManager.getCurrentLoginInfo();
        if (currentLoginInfo != null) {
            int platform = currentLoginInfo.getPlatform();
            String loginToken = accountManager.getLoginToken();
            if (accountManager.isLoggedIn() && platform != 0) {
                // The request uses getCurPlatform, not the platform just read from LoginInfo; that
                // value serves only as the gate.
                new LtLoginRequest().loginWithToken(loginToken, accountManager.getCurPlatform());
            }
        }
    }
}
