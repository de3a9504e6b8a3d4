/*
 * Posts video-verification requests. One queries the current status with no parameters; the other
 * submits a draft's two media paths. VideoAuthCallback and VideoUploadCallback report each result
 * to a RequestCallback<String>.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证信息的后台接口管理
 */
public class VerifyApi {

    public static void fetchVideoAuthStatus(final RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.prestigeRewardApi, params, new VideoAuthCallback(callback));
    }

    public static void submitAuthVideo(PublishDraftBean draft, final RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("videoUrl", draft.getCoverPath());
        params.put("videoCover", draft.getThumbPath());
        HttpClient.postParamsNoRetry(UrlConfig.uploadVideoInfoApi, params, new VideoUploadCallback(callback));
    }
}
