/*
 * Drives the IM login: a user signature is fetched over HTTP, stored by ImSignCallback, and then
 * used by loginIm, whose outcome goes to ImLoginCallback. A single eagerly created instance holds
 * the retry counter that ImLoginCallback reads and increments; lastLoginTime is set by that
 * callback.
 */
package com.pelraria.im.login;

import com.pelraria.gift.cache.GiftManager;
import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImTokenStore;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

public class ImLoginManager {
    public static long lastLoginTime;
    private static ImLoginManager instance = new ImLoginManager();
    /**
     * Package-private so ImLoginCallback can read and increment it.
     */
    int loginRetryCount;

    public static ImLoginManager getInstance() {
        return instance;
    }

    private void requestUserSig() {
        HttpClient.postParamsNoRetry(UrlConfig.getUserSigApi, new HashMap(), new ImSignCallback(this));
    }

    public void loginIm() {
        IMManager.sendMessage(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), ImTokenStore.getUserSig(), new ImLoginCallback(this));
    }

    public void checkLoginStatus() {
        // Does nothing at all unless XMParams.isLoggedIn() returns true.
        if (XMParams.isLoggedIn()) {
            GiftManager.getInstance().loadGiftsFromCache();
            // 3 is the IM SDK's logged-out status
            if (TIMManager.getInstance().getLoginStatus() == 3) {
                if (!StringUtils2.isBlank(ImTokenStore.getUserSig())) {
                    // With a stored signature a login starts at once, and requestUserSig still
                    // runs, so another login follows once the new signature arrives.
                    loginIm();
                }
                requestUserSig();
            }
        }
    }

    public void ensureLogin() {
        // Both paths end in ImSignCallback, which stores the new signature and calls loginIm.
        if (StringUtils2.isBlank(ImTokenStore.getUserSig())) {
            requestUserSig();
            return;
        }
        if (TIMManager.getInstance().getLoginStatus() == 3) {
            requestUserSig();
        }
    }
}
