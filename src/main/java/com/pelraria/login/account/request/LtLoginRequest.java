/*
 * Logs in again with an existing token (lt) and stores the result. loginWithToken posts lt, the
 * common parameters and the share key once, without retry. LtLoginCallback calls saveLoginInfo
 * back on code "0".
 */
package com.pelraria.login.account.request;

import android.content.Context;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.login.bean.LoginConfig;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class LtLoginRequest extends BaseLoginRequest {

    /**
     * Taken from AppGlobals when the request object is created and used for every save.
     */
    Context context = AppGlobals.getContext();

    void saveLoginInfo(LoginResponseInfo loginResponseInfo, int loginType) {
        if (loginResponseInfo.getData() == null) {
            return;
        }

        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setRegister(true);
        LoginConfig config = builder.build();
        // isRegister is true, so a non-zero loginType is tagged 3; loginType 0 is still tagged 13.
        saveLoginAccount(context, loginResponseInfo, loginType, true, config);
    }

    public void loginWithToken(String accountId, int loginType) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", accountId);
        // Common parameters go in after lt, so a same-named common key would replace it. shareKey
        // is put last and overrides any shareKey in the common map.
        params.putAll(commonParams());
        params.put("shareKey", XMParams.getShareInstallValues());
        HttpClient.postParamsNoRetry(UrlConfig.loginByTokenApi, params, new LtLoginCallback(this, loginType));
    }
}
