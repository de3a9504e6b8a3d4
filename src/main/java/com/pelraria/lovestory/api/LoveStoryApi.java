/*
 * Static entry points for the love-story feature's server calls. Each method puts its arguments
 * into a string map and posts it to one UrlConfig endpoint with HttpClient.postJsonRequest. A
 * per-call response handler receives the caller's callback or listener, so no method returns a
 * result directly. Methods that identify the current user read the avatar, account id and nickname
 * from AccountManager at call time and send them as JSON strings built by JsonUtils.
 */
package com.pelraria.lovestory.api;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.api.DynamicActionApi;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LoveStoryApi {

    public static void getBannerList(final RequestCallback<List<LoveStoryBannerInfo>> callback) {
        // LinkedHashMap keeps the parameters in the order they are put; this request has none.
        Map<String, String> params = new LinkedHashMap<>();
        HttpClient.postJsonRequest(UrlConfig.loveStoryFeedImageApi, params, new BannerListHandler(callback));
    }

    public static void updateLoveStoryType(String qtLsAccid, int qtLsType, final RequestCallback<Boolean> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("qtLsAccid", qtLsAccid);
        // The type is sent as a decimal string, so 3 becomes "3".
        params.put("qtLsType", String.valueOf(qtLsType));
        HttpClient.postJsonRequest(UrlConfig.loveStoryValidateApi, params, new PublishResultHandler(callback));
    }

    public static void getLoveStoryDetail(String postId, final RequestCallback<LoveStoryInfo> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("postId", postId);
        HttpClient.postJsonRequest(UrlConfig.articleDetailApi, params, new StoryDetailHandler(callback));
    }

    public static void fetchLoveStoryCallback(String callback, final DynamicApi.DynamicListListener<LoveStoryInfo> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("callback", callback);
        // The cursor string is both sent as the "callback" parameter and given to FeedPageHandler
        // along with the listener.
        HttpClient.postJsonRequest(UrlConfig.loveStoryUserFeedApi, params, new FeedPageHandler(listener, callback));
    }

    public static void getCommentDetail(String commentId,
                                        final DynamicApi.CommentResultListener<LoveStoryCommentInfo> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("commentId", commentId);
        // Posts the comment id to the commentDeleteApi endpoint, and the listener is wrapped in a
        // BooleanResultHandler.
        HttpClient.postJsonRequest(UrlConfig.commentDeleteApi, params, new BooleanResultHandler(listener));
    }

    public static void deleteLoveStory(String requestId, final DynamicActionApi.ActionListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        // requestId is the only parameter that identifies the story to delete.
        params.put("requestId", requestId);
        HttpClient.postJsonRequest(UrlConfig.loveStoryDeleteApi, params, new ResultHandler(listener));
    }

    public static void postComment(String originUserInfo,
                                   final CommentBean commentBean,
                                   final DynamicApi.CommentResultListener<LoveStoryCommentInfo> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        // The commenter is always the current account, rebuilt on every call, with the user type
        // fixed at 2.
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        userInfo.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        userInfo.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        userInfo.setUserType(2);
        String userInfoStr = JsonUtils.toJson(userInfo);
        params.put("userInfoStr", userInfoStr);

        // commentBean must not be null, because its target user, post id, key, content and level
        // are all read here.
        UserInfoBean targetUserInfo = commentBean.getTargetUserInfo();
        String targetUserStr = JsonUtils.toJson(targetUserInfo);
        params.put("targetUserInfoStr", targetUserStr);
        params.put("postId", commentBean.getActionObjectId());
        params.put("targetKey", commentBean.getTargetKey());
        params.put("content", commentBean.getContent());
        // The numeric level is sent as a string, so level 1 becomes "1".
        params.put("commentLevel", String.valueOf(commentBean.getCommentLevel()));
        // The caller's originUserInfo is sent under the "specialColumn" key.
        params.put("specialColumn", originUserInfo);
        HttpClient.postJsonRequest(UrlConfig.commentPublishApi, params, new CommentInfoHandler(listener));
    }

    /**
     * Takes no callback, so the caller gets no result from the browse report.
     */
    public static void reportBrowse(String postId, String browsetime) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("postId", postId);
        params.put("browsetime", browsetime);
        HttpClient.postJsonRequest(UrlConfig.browseTimeLogApi, params, new EmptyResponseHandler());
    }

    public static void confirmPost(String requestId, String type, final CompleteCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("requestId", requestId);
        // The confirm type is sent under "lsPostConfirmType", and CodeResultHandler delivers a
        // String to the callback.
        params.put("lsPostConfirmType", type);
        HttpClient.postJsonRequest(UrlConfig.loveStoryConfirmApi, params, new CodeResultHandler(callback));
    }

    public static void sendUserRequest(String originUserInfo,
                                       String targetKey,
                                       ReqParamsUserBean targetUser,
                                       final DynamicActionApi.ActionListener listener) {
        // The origin is always the current account; unlike postComment, no user type is set.
        ReqParamsUserBean reqParamsUserBean = new ReqParamsUserBean();
        reqParamsUserBean.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        reqParamsUserBean.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        reqParamsUserBean.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());

        String originUserStr = JsonUtils.toJson(reqParamsUserBean);
        String targetUserStr = JsonUtils.toJson(targetUser);
        // 创建请求参数实体
        Map<String, String> params = new LinkedHashMap<>();
        params.put("originUserStr", originUserStr);
        params.put("targetUserStr", targetUserStr);
        params.put("targetKey", targetKey);
        // As in postComment, originUserInfo goes under "specialColumn".
        params.put("specialColumn", originUserInfo);
        HttpClient.postJsonRequest(UrlConfig.likePostApi, params, new SimpleResultHandler(listener));
    }

    public static void getCommentPage(String postId, String page, String pageSize,
                                      final DynamicApi.DynamicListListener<LoveStoryCommentInfo> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("postId", postId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // page and pageSize are passed through as strings, and page is also handed to
        // CommentListHandler.
        HttpClient.postJsonRequest(UrlConfig.commentLv0ListApi, params, new CommentListHandler(page, listener));
    }

    public static void publishLoveStory(String nickName, String avatar, String userId,
                                        final PublishDraftBean draft,
                                        final DynamicApi.CommentResultListener<String> listener) {
        // 创建请求参数实体
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", nickName);
        params.put("headImage", avatar);
        params.put("content", draft.getText());
        // 图片地址列表转为json数组
        JSONArray jsonArray = new JSONArray(draft.getImagePaths());
        params.put("imageCdnUrls", jsonArray.toString());
        // The draft's media count is sent as the story type, so a count of 2 becomes "2".
        params.put("qtLsType", String.valueOf(draft.getMediaCount()));
        // The author id comes from the caller, not from AccountManager as in postComment.
        params.put("qtLsAccid", userId);
        HttpClient.postJsonRequest(UrlConfig.loveStoryPublishApi, params, new RequestIdHandler(listener));
    }

    public static void getLoveStoryRules(RequestCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // Posts with no parameters to the praise-count endpoint, and the result reaches the
        // callback through PraiseCountHandler.
        HttpClient.postJsonRequest(UrlConfig.loveStoryPraiseCountApi, params, new PraiseCountHandler(callback));
    }

    public static void fetchLoveStoryNotify(String curPosition, final DynamicApi.DynamicListListener<LoveStoryInfo> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        // curPosition is sent under the "callback" key, as in fetchLoveStoryCallback, and is also
        // given to FeedListHandler.
        params.put("callback", curPosition);
        HttpClient.postJsonRequest(UrlConfig.loveStoryRecommendFeedApi, params, new FeedListHandler(listener, curPosition));
    }


    public static void getStageList(RequestCallback<List<LoveStoryStageInfo>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // No parameters; StageListHandler turns the reply into the stage list for the callback.
        HttpClient.postJsonRequest(UrlConfig.loveStoryTypeInfoApi, params, new StageListHandler(callback));
    }

}
