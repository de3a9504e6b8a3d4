/*
 * Static entry points for the friends, follow and block features. Each method packs its arguments
 * into a string map, posts it as JSON through HttpClient to a fixed UrlConfig endpoint, and
 * attaches a one-off ResponseListener that decodes the reply and calls the caller's listener. The
 * only state is the static loading flag: follow and unfollow set it, only clearLoading resets it,
 * and callers read it through isLoading. The two package-private parse helpers are shared by the
 * response handlers, so block-list and friend-list entries are decoded the same way everywhere.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.friends.listener.ActionListener;
import com.pelraria.friends.listener.BlackListListener;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.friends.listener.CloseFriendListener;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.friends.listener.IsBlackListener;
import com.pelraria.friends.listener.PairResultListener;
import com.pelraria.friends.listener.StatusListener;
import com.pelraria.friends.listener.VoidResultListener;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendsApi {
    /**
     * No response handler here resets this flag, so it stays true after a follow or unfollow
     * completes until clearLoading is called. It is a plain static field with no synchronization.
     */
    private static boolean loading;

    /**
     * Page numbers are sent as decimal strings; for example, page 2 and pageSize 20 become "2" and
     * "20". FriendsPageCallback decodes the reply.
     */
    public static void fetchFriendPage(int page, int pageSize, FriendsListListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        HttpClient.postJsonRequest(UrlConfig.listFansApi, params, new FriendsPageCallback(callback));
    }

    /**
     * The caller's side carries the account's nickname and avatar, and the target carries only its
     * user id. Both are serialized to JSON strings inside the map, next to the room context copied
     * from the bean.
     */
    public static void follow(ReqParamsFollowBean paramsBean, BooleanResultListener callback) {
        // The flag is raised before the request goes out.
        loading = true;
        Map<String, String> params = new HashMap<>();
        ReqParamsUserBean originUserBean = new ReqParamsUserBean();
        originUserBean.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        originUserBean.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());

        ReqParamsUserBean targetUserBean = new ReqParamsUserBean();
        targetUserBean.setUserId(paramsBean.getUserId());

        String originUserStr = JsonUtils.toJson(originUserBean);
        String targetUserStr = JsonUtils.toJson(targetUserBean);
        params.put("originUserStr", originUserStr);
        params.put("targetUserStr", targetUserStr);
        params.put("source", paramsBean.getSource());
        params.put("roomId", paramsBean.getRoomId());
        params.put("roomBatch", paramsBean.getRoomBatch());
        params.put("anchorAccid", paramsBean.getAnchorAccid());

        HttpClient.postJsonRequest(UrlConfig.followApi, params, new FollowActionCallback(callback, paramsBean));
    }

    /**
     * Builds the same request as follow, except that the caller's side carries only the avatar,
     * and posts it to the cancel-follow endpoint. UnfollowActionCallback also shows a toast on
     * failure.
     */
    public static void unfollow(ReqParamsFollowBean paramsBean, StatusListener callback) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        ReqParamsUserBean originUserBean = new ReqParamsUserBean();
        originUserBean.setAvatar(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());

        ReqParamsUserBean targetUserBean = new ReqParamsUserBean();
        targetUserBean.setUserId(paramsBean.getUserId());

        String originUserStr = JsonUtils.toJson(originUserBean);
        String targetUserStr = JsonUtils.toJson(targetUserBean);
        params.put("originUserStr", originUserStr);
        params.put("targetUserStr", targetUserStr);
        params.put("source", paramsBean.getSource());
        params.put("roomId", paramsBean.getRoomId());
        params.put("roomBatch", paramsBean.getRoomBatch());
        params.put("anchorAccid", paramsBean.getAnchorAccid());

        HttpClient.postJsonRequest(UrlConfig.cancelFollowApi, params, new UnfollowActionCallback(callback, paramsBean));
    }

    /**
     * Posts the target id to UrlConfig.addBlacklistApi and reports plain success or failure
     * through ResultCallback. The listener type picks between this overload and the one below.
     */
    public static void checkRelation(String targetUserId, ActionListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);

        HttpClient.postJsonRequest(UrlConfig.addBlacklistApi, params, new ResultCallback(callback));
    }

    /**
     * Posts the target id to UrlConfig.removeBlacklistApi. OperationResultCallback reports success
     * only for code "200".
     */
    public static void removeFriend(String targetUserId, VoidResultListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserId", targetUserId);

        HttpClient.postJsonRequest(UrlConfig.removeBlacklistApi, params, new OperationResultCallback(callback));
    }

    /**
     * The ids string is sent as given, without splitting or checking. BlackStatusResponseHandler
     * yields one IsBlackBean per entry the server returns.
     */
    public static void queryBlackStatus(String targetUserIdsStr, IsBlackListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserIdsStr", targetUserIdsStr);

        HttpClient.postJsonRequest(UrlConfig.blacklistStatusApi, params, new BlackStatusResponseHandler(callback));
    }

    /**
     * Unlike the other pagers, this one receives the page number as a string already and sends no
     * page size.
     */
    public static void queryFriendPage(final String pageNo, CloseFriendListener callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        HttpClient.postJsonRequest(UrlConfig.intimacyListApi, params, new GuardianListCallback(callback));
    }

    /**
     * The relation to a user, as queryUserInfo asks it: onResult("200", "0" none / "1" I follow /
     * "2" follows me / "3" mutual).
     */
    public static void checkRelation(String targetUserId, PairResultListener callback) {
        queryUserInfo(targetUserId, callback);
    }

    /**
     * Posts a single user id to the relationship endpoint and hands the listener to FollowCallback
     * for the reply.
     */
    public static void queryUserInfo(String queryUserId, PairResultListener callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("queryUserId", queryUserId);
        HttpClient.postJsonRequest(UrlConfig.userRelationshipApi, params, new FollowCallback(callback));
    }

    /**
     * Page and size pass through as strings. An empty blackList array gives the listener an empty
     * list rather than a failure.
     */
    public static void fetchBlackList(String page, String pageSize, BlackListListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        HttpClient.postJsonRequest(UrlConfig.pageBlacklistApi, params, new BlackListResponseHandler(callback));
    }

    /**
     * Combines the caller's text with identity fields: tokenId and nickname come from XMParams,
     * and sex comes from AccountManager. RiskLevelCallback handles the reply.
     */
    public static void sendVerifyMessage(String type, String text, String receiveInfo, final RequestCallback<String> callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("text", text);
        params.put("tokenId", XMParams.getInviteCode());
        params.put("nickname", XMParams.getNickName());
        params.put("sex", AccountManager.getInstance(AppGlobals.getContext()).getSex());
        params.put("receiveInfo", receiveInfo);

        HttpClient.postJsonRequest(UrlConfig.examineTextApi, params, new RiskLevelCallback(callback));
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * Missing string fields become empty strings and a missing age becomes 0. itemJson must not be
     * null, or the first optString call throws.
     */
    static BlackInfoBean parseBlackInfo(JSONObject itemJson) {
        BlackInfoBean item = new BlackInfoBean();
        item.setHeadImg(itemJson.optString("headImg"));
        item.setNickName(itemJson.optString("nickName"));
        item.setSex(itemJson.optString("sex"));
        item.setAccid(itemJson.optString("accid"));
        item.setAge(itemJson.optInt("age"));
        return item;
    }

    /**
     * Each bean is added to the list before its fields are filled, and the whole loop sits inside
     * one try, so a bad entry stops decoding but keeps what came before. For entries [a, null, c]
     * the result holds two beans: a fully filled, then a blank one, and c is never read. The
     * method never returns null.
     */
    static List<FriendsBean> parseFriendList(JSONArray dataJson) {
        JSONObject itemJson;
        List<FriendsBean> friends = new ArrayList<>();

        try {
            for (int i = 0; i < dataJson.length(); i++) {
                FriendsBean item = new FriendsBean();
                friends.add(item);
                itemJson = dataJson.optJSONObject(i);
                item.setAccid(itemJson.optString("accid"));
                item.setHeadImg(itemJson.optString("headImg"));
                item.setNickName(itemJson.optString("nickName"));
                item.setAge(itemJson.optInt("age"));
                item.setSex(itemJson.optString("sex"));
                item.setFollowStatus(itemJson.optInt("followStatus"));
                item.setInviteCode(itemJson.optString("inviteCode"));
                item.setLiveId(itemJson.optString("liveId"));
                item.setLiveType(itemJson.optString("liveType"));
                item.setUstatus(itemJson.optString("ustatus"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return friends;
    }


    /**
     * This is the only way to lower the flag that follow and unfollow raise.
     */
    public static void clearLoading() {
        loading = false;
    }

    /**
     * Uses the same request shape as fetchFriendPage, but posts to UrlConfig.listFollowApi and
     * lets FansListCallback decode the reply.
     */
    public static void fetchFansPage(int page, int pageSize, FriendsListListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        HttpClient.postJsonRequest(UrlConfig.listFollowApi, params, new FansListCallback(callback));
    }

    /**
     * Posts to UrlConfig.listFriendsApi. HotFriendsCallback also invalidates cached friend stats
     * when a list arrives.
     */
    public static void fetchHotFriendsPage(int page, int pageSize, FriendsListListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        HttpClient.postJsonRequest(UrlConfig.listFriendsApi, params, new HotFriendsCallback(callback));
    }
}
