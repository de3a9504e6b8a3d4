/*
 * Handles the first login callback: it reads openid, expires_in and access_token, saves them as an
 * Oauth2AccessToken under id 3, loads them into tencent and then asks for the union id.
 */
package com.pelraria.busniess.thirdplatform.view.activity;

import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.login.util.OauthTokenStore;

import org.json.JSONObject;

class TokenListener   extends  QQLoginActivity.QQLoginUiListener {
    final QQLoginActivity activity;


    TokenListener(QQLoginActivity activity){
        // The qualified super call is needed because the parent is an inner class of
        // QQLoginActivity and so needs an enclosing instance.
        activity.super();
        this.activity =activity;
    }

    @Override
    protected void parseResponse(JSONObject response) {
        try {
            String openId =response.optString("openid");
            // optLong returns 0 when expires_in is missing, and the value is stored as text, so
            // 3600 becomes "3600".
            long expiresIn = response.optLong("expires_in");
            String accessToken = response.optString("access_token");
            Oauth2AccessToken token = new Oauth2AccessToken();
            token.setExpiresIn(expiresIn+"");
            token.setToken(accessToken);
            token.setUid(openId);
            OauthTokenStore.saveToken(activity, 3, token);
            activity.tencent.setAccessToken(accessToken, expiresIn+"");
            activity.tencent.setOpenId(openId);
            activity.requestUnionId();
        } catch (Exception e) {
            e.printStackTrace();
            activity.notifyResult(2, "", "解析异常");
        }
    }
}
