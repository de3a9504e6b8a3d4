/*
 * Parses the JSON reply to the WeChat code-for-token request sent by
 * WXEntryActivity.requestAccessToken. On success the fields are copied into an Oauth2AccessToken,
 * saved through OauthTokenStore with type 2, and then notifyCancel posts the follow-up task to the
 * main thread. Every failure path calls notifyResult(2, null) instead.
 */
package com.xyz.qingtian.wxapi;

import com.pelraria.login.util.OauthTokenStore;
import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class AccessTokenCallback implements ResponseListener {

    final WXEntryActivity activity;

    AccessTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject object = new JSONObject(content);
            String accessToken = object.optString("access_token");
            // optString returns an empty string for an absent key, so an error body without
            // access_token ends here.
            if (accessToken.isEmpty()) {
                activity.notifyResult(2, null);
                return;
            }
            long expiresIn = object.optLong("expires_in");
            String refreshToken = object.optString("refresh_token");
            String openid = object.optString("openid");
            Oauth2AccessToken token = new Oauth2AccessToken();
            token.setUid(openid);
            token.setToken(accessToken);
            token.setRefreshToken(refreshToken);
            token.setExpiresIn("" + expiresIn);
            OauthTokenStore.saveToken(activity, 2, token);
            activity.notifyCancel();
        } catch (Exception e) {
            activity.notifyResult(2, null);
        }
    }
}
