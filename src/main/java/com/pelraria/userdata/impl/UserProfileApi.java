/*
 * Holds the static entry points for user-profile requests. Each builds a form parameter map and
 * posts it once through HttpClient.postParamsNoRetry to a UrlConfig endpoint. It pairs each post
 * with a response handler from this package that parses the JSON and calls the caller's callback.
 * fetchHeadImgs and fetchNickNames post the same empty request to randomNicknameApi and differ
 * only in which fields their handlers read. syncProfileIfIncomplete fetches the user's own
 * profile, and ProfileSyncCallback writes it into the cached account.
 */
package com.pelraria.userdata.impl;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.userdata.bean.UserEditExtraBean;
import com.pelraria.userdata.callback.HeadImgCallback;
import com.pelraria.userdata.callback.NickNameQueryCallback;
import com.pelraria.userdata.callback.NickNameUpdateCallback;
import com.pelraria.userdata.callback.UserEditCallback;

import java.util.HashMap;
import java.util.Map;

public class UserProfileApi {

    /**
     * Sends a bean-less edit, so the request carries type=personal_set; its null listener means
     * ProfileEditResponse parses the reply but reports it to no one.
     */
    public static void uploadDefaultProfile() {
        if (AccountManager.getInstance(AppGlobals.getContext()).hasMismatchedPlace()) {
            submitProfileEdit(null, null);
        }
    }

    /**
     * 请求男女头像
     *
     * @param listener 回调
     */
    public static void fetchHeadImgs(HeadImgCallback listener) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.randomNicknameApi, params, new HeadImgQueryResponse(listener));
    }

    /**
     * 请求男女昵称
     *
     * @param listener 回调
     */
    public static void fetchNickNames(NickNameQueryCallback listener) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.randomNicknameApi, params, new NickNameQueryResponse(listener));
    }

    /**
     * 更新昵称
     *
     * @param name 昵称
     * @param listener 回调
     */
    public static void updateNickName(String name, NickNameUpdateCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", name);
        HttpClient.postParamsNoRetry(UrlConfig.verifyNicknameApi, params, new NickNameUpdateResponse(listener));
    }

    /**
     * 提交个人资料，bean 为空时按个人设置提交，否则按登录设置提交
     *
     * @param bean 个人资料
     * @param listener 回调
     */
    public static void submitProfileEdit(UserEditExtraBean bean, UserEditCallback listener) {
        Map<String, String> params = new HashMap<>();
        // The last put writes key and value. With a bean, type is set to login_set directly and
        // the last put writes skincare, for example skincare=1. Without a bean, the last put
        // writes type=personal_set.
        String key = "type";
        String value;
        if (bean != null) {
            params.put("brithday", bean.getBirthday());
            params.put("sex", bean.getSex());
            params.put("nicknameReview", bean.getNickName());
            params.put("avatarReview", bean.getHeadImg());
            params.put("inviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            params.put("type", "login_set");
            // String concatenation turns the skincare value into its text form for the string-only
            // parameter map.
            value = "" + bean.getSkincare();
            key = "skincare";
        } else {
            value = "personal_set";
        }

        params.put(key, value);
        HttpClient.postParamsNoRetry(UrlConfig.editUserInfoApi, params, new ProfileEditResponse(listener));
    }

    /**
     * 检查资料是否完成，并自动同步用户信息
     *
     */
    public static void syncProfileIfIncomplete() {
        // Runs only when the profile is incomplete and no completion prompt is needed. It sends
        // typed report 19 and fetches the current account's profile; ProfileSyncCallback stores it
        // only if it is complete.
        if (AccountManager.getInstance(AppGlobals.getContext()).isProfileIncomplete()) {
            if (!AccountManager.getInstance(AppGlobals.getContext()).needsProfileCompletionPrompt()) {
                ReportSender.sendTypedReport(19, "");
                // The fully qualified name selects the social UserProfileApi, a different class
                // from this one.
                com.pelraria.busniess.social.api.UserProfileApi.getInstance().fetchUserProfile(XMParams.getAccountId(), null, new ProfileSyncCallback());
            }
        }
    }
}
