/*
 * Binds a third-party account. loginByPlatform reads the current login token from AccountManager
 * and passes it to requestThirdPartyLogin. That method posts the LoginInfo's identity and profile
 * fields to bindOtherApi once. ThirdPartyLoginCallback calls saveLoginInfo back on code "0".
 */
package com.pelraria.login.account.request;

import android.content.Context;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.UrlConfig;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.net.HttpClient;
import com.pelraria.util.holder.TaggedValue;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyLoginRequest extends BaseLoginRequest {


    private Context context;

    public ThirdPartyLoginRequest(Context context) {
        this.context = context;
    }

    void saveLoginInfo(LoginResponseInfo loginResponseInfo, int loginType) {
        TaggedValue taggedValue = new TaggedValue();
        // loginType 2 is tagged 12 and every other type is tagged 40; for example, platform 3
        // gives 40.
        taggedValue.setCode(loginType == 2 ? 12 : 40);
        saveAccountInfo(context, loginResponseInfo, loginType, taggedValue);
    }

    public void loginByPlatform(LoginInfo loginInfo, LoginInfoListener listener) {
        String accountId = AccountManager.getInstance(context).getLoginToken();
        requestThirdPartyLogin(accountId, loginInfo, listener);
    }

    /**
     * Public so a caller can supply lt directly. Unlike the other requests, no common parameters
     * or shareKey are added.
     */
    public void requestThirdPartyLogin(String accountId, LoginInfo loginInfo, LoginInfoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", accountId);
        params.put("unionid", loginInfo.getUnionid());
        params.put("openid", loginInfo.getOpenId());
        // Platform and sex are sent as decimal strings, so platform 2 becomes "2".
        params.put("usertype", String.valueOf(loginInfo.getPlatform()));
        params.put("sex", String.valueOf(loginInfo.getSex()));
        params.put("figureurl", loginInfo.getFigureurl());
        params.put("nickname", loginInfo.getNickname());
        params.put("invitecode", XMParams.getShareInstallInviteCode());
        params.put("from", XMParams.getShareInstallFrom());
        HttpClient.postParamsNoRetry(UrlConfig.bindOtherApi, params, new ThirdPartyLoginCallback(this, listener, loginInfo));
    }
}
