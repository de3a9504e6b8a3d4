/*
 * Publishing requests, numbered 1 to 3 in the method comments. The first is a switch query whose
 * level PublishLevelCallback stores in preferences. The second is a permission check answered by
 * PublishPermissionCallback, and the third is the publish call answered by PublishCallback. The
 * last two report to PublishListener, and publishDynamic does not run the permission check itself.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 发布接口
 */
public class PublishApi {

    /**
     * 1、获取发布按钮状态&feeds流状态
     */
    public static void loadPublishButtonStatus() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // This request uses postParamsNoRetry instead of postJsonRequest and sends an empty map.
        HttpClient.postParamsNoRetry(UrlConfig.socialUpdatesSwitchApi,
                params,
                new PublishLevelCallback());
    }

    /***
     * 2、判断用户是否有动态发布权限
     */
    public static void checkPublishPermission(final PublishListener listener) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        HttpClient.postJsonRequest(UrlConfig.articleValidateApi,
                params,
                new PublishPermissionCallback(listener));
    }

    /**
     * 3、发布动态
     */
    public static void publishDynamic(String userName,
                                      String userAvatar,
                                      String userGender,
                                      PublishDraftBean draft,
                                      PublishListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", userName);
        params.put("headImage", userAvatar);
        params.put("sex", userGender);
        params.put("content", draft.getText());
        // The image list becomes a JSON array string; for example, paths "a" and "b" give
        // ["a","b"].
        params.put("imageCdnUrls", new JSONArray(draft.getImagePaths()).toString());
        // Draft fields are reused for other keys: topicsStr comes from getOriginalPath and
        // visibleStatus from getFilePath.
        params.put("topicsStr", draft.getOriginalPath());
        params.put("visibleStatus", draft.getFilePath());
        // 视频动态需附带视频信息
        if (draft.getPublishType() == 2) {
            params.put("videoUrl", draft.getCoverPath());
            params.put("videoSize", String.valueOf(draft.getStartTime()));
            params.put("videoTime", String.valueOf(draft.getEndTime()));
            params.put("videoWidth", String.valueOf(draft.getWidth()));
            params.put("videoHeight", String.valueOf(draft.getHeight()));
        }

        HttpClient.postJsonRequest(UrlConfig.articlePublishApi,
                params,
                new PublishCallback(listener));
    }

    public interface PublishListener {
        // 发布或者权限校验 成功
        void onSuccess();

        // 发布或者权限校验 失败
        void onFail(String msg);

        /**
         * PublishPermissionCallback calls this for code "4031" instead of calling onFail.
         */
        void onNoPermission();
    }
}
