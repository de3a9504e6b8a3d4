/*
 * Static request builders for actions on posts: removal by post id, a like-style user action and a
 * report, all sent with HttpClient.postJsonRequest. The like and report calls serialize the
 * signed-in user from AccountManager and the given target user as JSON strings under originUserStr
 * and targetUserStr. Every callback used here reports through the ActionListener declared in this
 * class, which offers only a success method and a failure method, neither carrying data.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 动态 相关操作接口
 */
public class DynamicActionApi {

    /**
     * 取消点赞
     */
    public static void likePost(String postId,
                                final ActionListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("postId", postId);

        // The post id goes to the article removal endpoint, and LikeCallback turns the response
        // code into onSuccess or onFail.
        HttpClient.postJsonRequest(UrlConfig.articleRemoveApi,
                params,
                new LikeCallback(listener));
    }

    /**
     * 点赞
     */
    public static void sendUserAction(String targetKey,
                                      ReqParamsUserBean targetUser,
                                      final ActionListener listener) {
        // This user object sets no user type, only the id, avatar and name read from the current
        // account.
        ReqParamsUserBean userInfo = new ReqParamsUserBean();
        userInfo.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        userInfo.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userInfo.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        String originUserStr = JsonUtils.toJson(userInfo);
        String targetUserStr = JsonUtils.toJson(targetUser);  // 操作被点的人

        Map<String, String> params = new LinkedHashMap<>();
        params.put("originUserStr", originUserStr);
        params.put("targetUserStr", targetUserStr);
        // targetKey is passed through unchanged to the like endpoint.
        params.put("targetKey", targetKey);

        HttpClient.postJsonRequest(UrlConfig.likePostApi,
                params,
                new UserActionCallback(listener));
    }

    /**
     * 举报动态
     *
     * @param postId 动态id
     * @param reason 举报原因
     * @param target 被举报人信息
     */
    public static void reportPost(String postId,
                                  String action,
                                  String reason,
                                  ReqParamsUserBean target,
                                  final ActionListener listener) {
        // 操作人
        ReqParamsUserBean userInfo = new ReqParamsUserBean();
        userInfo.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        userInfo.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userInfo.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        String originUserStr = JsonUtils.toJson(userInfo);

        // 被操作人信息
        String targetUserStr = JsonUtils.toJson(target);

        Map<String, String> params = new LinkedHashMap<>();
        params.put("originUserStr", originUserStr);
        params.put("targetUserStr", targetUserStr);
        params.put("postId", postId);
        // The action argument is sent under the content key, next to the free-text reason.
        params.put("content", action);
        params.put("reason", reason);

        HttpClient.postJsonRequest(UrlConfig.reportArticleApi,
                params,
                new ReportCallback(listener));
    }

    /**
     * Shared result contract for LikeCallback, UserActionCallback and ReportCallback. onFail
     * carries no reason, so a server refusal and a parse error look the same to the caller.
     */
    public interface ActionListener {
        // 操作成功
        void onSuccess();

        // 操作失败
        void onFail();
    }
}
