/*
 * Sends a set of profile fields to the user-info edit endpoint. The reply is handled by
 * PerfectInfoCallback, which then calls the supplied callback.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;

/**
 * @Dec 用户个人资料修改接口
 */
public class UserProfileUpdater {
    /**
     * Posts without retry; the callback may be null because PerfectInfoCallback checks it before
     * use.
     */
    public static void submit(HashMap<String, String> params, RequestCallback<String> callback) {
        
        HttpClient.postParamsNoRetry(UrlConfig.editUserInfoApi, params,
                new PerfectInfoCallback(callback));
    }

}
