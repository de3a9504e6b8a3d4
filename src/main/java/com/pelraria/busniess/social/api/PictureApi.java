/*
 * Posts the three picture fields without retry; ResultCodeCallback reduces the reply to "0",
 * "-305", "-306" or "-1", and an empty reply produces no callback.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/** 提交图片（real_picture / now_picture / type），结果以标准化 code 回传。 */
public class PictureApi {
    public static void uploadPicture(String pictID, String from, String flag, CompleteCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("real_picture", pictID);
        params.put("now_picture", from);
        params.put("type", flag);
        HttpClient.postParamsNoRetry(UrlConfig.addRealPictureApi, params, new ResultCodeCallback(callback));
    }
}
