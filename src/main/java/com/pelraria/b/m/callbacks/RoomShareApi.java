/*
 * Sends two POSTs without retry and does not wait for their results. requestShareText sends no
 * parameters and leaves ShareTextCallback to store the returned text. requestInviteHosts packs its
 * fields into one Base64 parameter, and InviteHostCallback passes the reply on to the given
 * listener.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.live.callback.InviteHostListener;
import com.tencent.qcloud.core.util.Base64Utils;

import java.util.HashMap;
import java.util.Map;

public class RoomShareApi {

    public static void requestShareText() {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.sharePushTextApi, params, new ShareTextCallback());
    }

    public static void requestInviteHosts(String from, String accid, InviteHostListener callback) {
        // The fields are joined as key=value pairs with "&", using the caller's from and accid,
        // the app qid, the account's invite code and a fixed qqid.
        String body = "from=" + from +
                "&qid=" + XMParams.getCleanAppQid() +
                "&accid=" + accid +
                "&invite_code=" + AccountManager.getInstance(AppGlobals.getContext()).getInviteCode() +
                "&qqid=android-shareinstall";
        Map<String, String> params = new HashMap<>();
        // getBytes() uses the platform default charset, which is UTF-8 on Android. The encoded
        // text is sent as the single "longattr" parameter.
        String encodedBody = Base64Utils.encode(body.getBytes());
        params.put("longattr", encodedBody);
        HttpClient.postParamsNoRetry(UrlConfig.randomHostApi, params, new InviteHostCallback(callback));
    }
}
