/*
 * Fetches the WeChat user profile for an OAuth token with one GET request and hands the reply to
 * WeChatLoginCallback. That callback reads the listener back from this requester's callback field
 * when the reply arrives.
 */
package com.pelraria.login.account.request;

import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.login.callback.LoginInfoListener;

import java.util.HashMap;
import java.util.Map;

public class AccessTokenRequester {

    private Oauth2AccessToken token;

    LoginInfoListener callback;


    /*
     * 用微信 token 获取微信用户信息
     */
    public void requestAccessToken(Oauth2AccessToken oauth2AccessToken
            , final LoginInfoListener listener) {
        this.token = oauth2AccessToken;
        // WeChatLoginCallback reads this field at reply time, so a second call made before then
        // sends the earlier reply to the newer listener.
        this.callback = listener;

        // Request wechat user info
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token.getToken());
        map.put("openid", token.getUid());

        HttpRequest.Builder request = new HttpRequest.Builder();
        request.setUrl(UrlConfig.wechatUserInfoUrl);
        // Only access_token and openid go out; the shared common parameters are left off.
        request.setAddCommonParams(false);
        request.setParams(map);
        request.setMethodGet();

        HttpClient.send(request.build(), new WeChatLoginCallback(this, oauth2AccessToken));
    }



}
