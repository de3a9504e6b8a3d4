package com.tencent.tauth;

/** Stand-in for the QQ open SDK (QQToken): the app id, access token and open id of a QQ session. */
public class QQToken {
    final String appId;
    String accessToken;
    String expiresIn;
    String openId;

    QQToken(String appId) {
        this.appId = appId;
    }
}
