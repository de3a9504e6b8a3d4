/*
 * Static request builders for comments. Each method fills an insertion-ordered string map with
 * form fields and posts it with HttpClient.postJsonRequest to an endpoint taken from UrlConfig.
 * The caller's listener is wrapped in a callback object that reports the outcome. The reply and
 * report calls read the signed-in user from AccountManager at call time and serialize it as JSON,
 * so nothing is kept between calls. The two list loaders also give the page string to their
 * callbacks, not only to the server.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 评论 相关接口
 */
public class CommentApi {

    public static void replyComment(final CommentBean bean,
                                    final DynamicApi.CommentResultListener<CommentBean> listener) {
        Map<String, String> params = new LinkedHashMap<>();

        // 回复人信息
        UserInfoBean userInfo = new UserInfoBean();
        // The replying user is rebuilt from the current account on every call, and user type is
        // fixed at 2 here and in reportComment.
        userInfo.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userInfo.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        userInfo.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        userInfo.setUserType(2);
        // Both user objects travel as JSON strings inside the flat string map, not as nested
        // objects.
        params.put("userInfoStr", JsonUtils.toJson(userInfo));
        params.put("targetUserInfoStr", JsonUtils.toJson(bean.getTargetUserInfo()));
        params.put("postId", bean.getActionObjectId());
        params.put("targetKey", bean.getTargetKey());
        params.put("content", bean.getContent());
        params.put("commentLevel", String.valueOf(bean.getCommentLevel()));
        // Only a level-2 comment adds secondCommentId. For level 1, for example, the map ends at
        // commentLevel and no extra id is sent.
        if (bean.getCommentLevel() == 2) {
            params.put("secondCommentId", String.valueOf(bean.getSecondCommentId()));
        }

        HttpClient.postJsonRequest(UrlConfig.commentPublishApi,
                params,
                new CommentPostCallback(listener));
    }

    /**
     * 举报评论
     */
    public static void reportComment(final CommentBean bean,
                                     final String reason,
                                     final DynamicActionApi.ActionListener listener) {
        Map<String, String> params = new LinkedHashMap<>();

        // 举报人信息
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userInfo.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        userInfo.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        userInfo.setUserType(2);
        // The reporter and the reported user go under originUserStr and targetUserStr, unlike the
        // userInfoStr and targetUserInfoStr keys that replyComment uses.
        params.put("originUserStr", JsonUtils.toJson(userInfo));
        params.put("targetUserStr", JsonUtils.toJson(bean.getUserInfo()));
        params.put("postId", bean.getActionObjectId());
        // The reported comment is identified by the bean's request id, and its text is sent
        // alongside as content.
        params.put("commentId", bean.getRequestId());
        params.put("content", bean.getContent());
        params.put("reason", reason);

        HttpClient.postJsonRequest(UrlConfig.reportCommentApi,
                params,
                new ActionResultCallback(listener));
    }

    /**
     * 删除评论
     */
    public static void loadComment(String commentId,
                                   final DynamicApi.CommentResultListener<CommentBean> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only the comment id is sent, and the request goes to the comment delete endpoint.
        params.put("commentId", commentId);

        HttpClient.postJsonRequest(UrlConfig.commentDeleteApi,
                params,
                new CommentActionCallback(listener));
    }

    /**
     * 获取评论内容
     */
    public static void loadComments(String dynamicId,
                                    final String page,
                                    final String pageSize,
                                    final DynamicApi.DynamicListListener<CommentBean> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("postId", dynamicId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // page is handed to CommentListCallback together with the listener, as well as being sent.
        HttpClient.postJsonRequest(UrlConfig.commentLv0ListApi,
                params,
                new CommentListCallback(page, listener));
    }

    /**
     * 获取一级评论的回复
     */
    public static void loadReplies(String replyId,
                                   final String page, String pageSize,
                                   final DynamicApi.DynamicListListener<CommentBean> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("commentId", replyId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // Replies come from a separate endpoint keyed by the parent comment id, and page is again
        // passed to the callback (CommentPageCallback).
        HttpClient.postJsonRequest(UrlConfig.commentLv1ListApi,
                params,
                new CommentPageCallback(page, listener));
    }
}
