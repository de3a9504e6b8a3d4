/*
 * Turns the WeChat user-info reply into a LoginInfo and reports it to the listener held by
 * AccessTokenRequester. The JSON is parsed into WeChatInfo, and if that yields null no listener is
 * called at all. A missing union id is reported through onVerifyResult; otherwise the filled
 * LoginInfo goes to onLoginInfoReady.
 */
package com.pelraria.login.account.request;

import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.business.app.account.bean.Oauth2AccessToken;
import com.pelraria.busniess.login.bean.WeChatInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils;

/*
 * 获取微信用户信息
 */
class WeChatLoginCallback implements ResponseListener {
    final AccessTokenRequester tokenRequester;
    final Oauth2AccessToken token;

    WeChatLoginCallback(AccessTokenRequester requester, Oauth2AccessToken out) {
        this.tokenRequester = requester;
        this.token = out;
    }

    @Override
    public void onSuccess(String data) {
        // Parse user info
        WeChatInfo userInfo = JsonUtils.fromJson(data, WeChatInfo.class);
        if (userInfo != null) {
            // Emoji are masked out of the nickname before it is stored.
            final String nick_name = StringUtils.maskEmoji(userInfo.getNickname());
            final String head_img_url = userInfo.getHeadimgurl();
            final String union_id = userInfo.getUnionid();
            final int sex = userInfo.getSex();

            LoginInfo loginInfo = new LoginInfo();
            // Platform is fixed at 2, and the token comes from the constructor rather than from
            // the reply.
            loginInfo.setPlatform(2);
            loginInfo.setOauthToken(token);
            loginInfo.setSex(sex);
            loginInfo.setNickname(nick_name);
            loginInfo.setFigureurl(head_img_url);
            loginInfo.setUnionid(union_id);

            // TextUtils.isEmpty treats null and an empty union id alike, so both end in the
            // failure branch.
            if (TextUtils.isEmpty(union_id)) {
                // The listener is read from the requester at reply time and may be null, in which
                // case the result is dropped.
                if (tokenRequester.callback != null) {
                    tokenRequester.callback.onVerifyResult(2, -1, "微信登录失败，请重新点击登录", "", "");
                }
            } else {
                if (tokenRequester.callback != null) {
                    tokenRequester.callback.onLoginInfoReady(loginInfo);
                }
            }
        }
    }
}
