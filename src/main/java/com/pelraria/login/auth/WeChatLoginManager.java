/*
 * Sends WeChat OAuth requests and turns the auth outcome into LoginInfoListener calls. The
 * constructor loads the stored token under key 2 and gets the IWXAPI from WeChatApi.
 * requestWeChatAuth remembers the listener that onAuthResult and refreshAccessToken later report
 * to.
 */
package com.pelraria.login.auth;

import android.content.Context;

import com.pelraria.app.AppGlobals;
import com.pelraria.login.account.request.AccessTokenRequester;
import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.login.util.OauthTokenStore;
import com.pelraria.share.wechat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatLoginManager {

    private Context context;
    private IWXAPI wxApi;
    private Oauth2AccessToken accessToken;
    private LoginInfoListener callback;

    private static WeChatLoginManager instance;

    private WeChatLoginManager() {
        context = AppGlobals.getContext();
        accessToken = OauthTokenStore.loadToken(context, 2);
        wxApi = WeChatApi.getInstance(context).getApi();
    }

    public static WeChatLoginManager getInstance() {
         if (instance == null) {
             synchronized (WeChatLoginManager.class) {
                 if (instance == null) {
                     instance = new WeChatLoginManager();
                 }
             }
         }
         return instance;
    }

    /**
     * Maps codes to results with source 2: code 2 reports -2, code 1 reports -3, and other codes
     * are dropped. The null check covers a result that arrives before any request has set a
     * listener.
     */
    public void onAuthResult(int code, String message, String state) {
        switch (code) {
            case 2:
                if (callback != null) {
                    callback.onVerifyResult(2, -2, "", message, state);
                }
                break;
            case 1:
                if (callback != null) {
                    callback.onVerifyResult(2, -3, "", message, state);
                }
                break;
        }
    }

    public void requestWeChatAuth(LoginInfoListener listener) {
        this.callback = listener;
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile. WeChat returns the state string
        // unchanged with its response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_walk";
        wxApi.sendReq(req);
    }

    public void refreshAccessToken() {
        // Reloads the token on each call, so a token saved after construction is used.
        accessToken = OauthTokenStore.loadToken(context, 2);
        new AccessTokenRequester().requestAccessToken(accessToken, callback);
    }

}
