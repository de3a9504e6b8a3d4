/*
 * Posts a string of image ids to the server once per checkImages call. The outcome reaches the
 * listener held here through ImageCheckCallback.
 */
package com.pelraria.busniess.social.api;

import android.content.Context;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.mine.service.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供按图片id提交的请求
 */
public class ImageCheckRequester {

    private Context context;
    /**
     * Package-visible so ImageCheckCallback can notify it; it may be null.
     */
    ResultCallback listener;

    public ImageCheckRequester(Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void checkImages(String imageIds) {
        Map<String, String> params = new HashMap<>();
        params.put("imageIds", imageIds);
        HttpClient.postParamsNoRetry(UrlConfig.deleteAlbumApi, params, new ImageCheckCallback(this, imageIds));
    }
}
