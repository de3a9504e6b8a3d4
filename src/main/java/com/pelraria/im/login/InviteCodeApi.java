package com.pelraria.im.login;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeApi {
    /**
     * Both methods post the invite code under the invitecode key without retry and ignore the
     * response.
     */
    public static void reportInvite() {
        Map<String, String> params = new HashMap<>();
        params.put("invitecode", XMParams.getInviteCode());
        HttpClient.postParamsNoRetry(UrlConfig.imSetAttrApi, params, new InviteReportCallback());
    }

    public static void claimInvite() {
        Map<String, String> params = new HashMap<>();
        params.put("invitecode", XMParams.getInviteCode());
        HttpClient.postParamsNoRetry(UrlConfig.afterRegisterNoticeApi, params, new InviteClaimCallback());
    }
}
