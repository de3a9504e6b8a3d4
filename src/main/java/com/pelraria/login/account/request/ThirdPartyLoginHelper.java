/*
 * Sends a third-party login to the server from a LoginInfo gathered earlier, and saves the account
 * once a response with data comes back. loginWithThirdParty builds the form from the login info,
 * the channel values in XMParams and the base class's common parameters, then posts it once
 * without retry. The result goes to LoginResultCallback together with this helper and the
 * listener. handleLoginResponse passes a response to the base class's saveLoginAccount, with an
 * extra marked as third-party.
 */
package com.pelraria.login.account.request;

import android.app.Activity;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.bean.LoginExtra;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.login.callback.LoginInfoListener;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyLoginHelper extends BaseLoginRequest {

    Activity activity;

    public ThirdPartyLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 调用三方登陆接口
     */
    public void loginWithThirdParty(LoginInfo info, final LoginInfoListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", info.getUnionid());
        map.put("openid", info.getOpenId());
        map.put("usertype", String.valueOf(info.getPlatform()));
        map.put("sex", String.valueOf(info.getSex()));
        map.put("figureurl", info.getFigureurl());
        map.put("nickname", info.getNickname());
        map.put("from_visitor", XMParams.getIsTourist());
        map.put("invitecode", XMParams.getShareInstallInviteCode());
        map.put("from", XMParams.getShareInstallFrom());
        map.put("re_register_confirm", info.getReRegister());
        // Order matters here: common parameters overwrite any earlier key with the same name,
        // while shareKey and del_destory_status, put afterwards, override any common ones of the
        // same name.
        map.putAll(commonParams());
        map.put("shareKey", XMParams.getShareInstallValues());
        map.put("del_destory_status", info.getDel_destory_status());
        HttpClient.postParamsNoRetry(UrlConfig.loginOtherAccountApi, map
                , new LoginResultCallback(this, listener, info));
    }

    void handleLoginResponse(LoginResponseInfo bean, int type) {
        // A response without data returns early, so nothing is saved.
        if (bean.getData() == null) {
            return;
        }
        // The extra carries only the third-party flag; type and the activity pass through
        // unchanged to saveLoginAccount.
        LoginExtra.Builder factory = new LoginExtra.Builder();
        factory.setThirdParty(true);
        final LoginExtra loginExt = factory.build();
        //记录登录账号
        super.saveLoginAccount(activity, bean, type, false, loginExt);
    }
}
