/*
 * Fetches another user's profile through a lazily created singleton and offers a separate parser
 * for profile JSON. fetchUserProfile starts from the common parameter map and adds the target and
 * the requesting page. UserProfileCallbackAdapter then turns the reply into a UserProfileBean or
 * into a failure carrying a code and message.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.common.drawable.StringUtils2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户信息的后台接口管理
 */
public class UserProfileApi {
    
    /**
     * Created on the first getInstance call while holding the class lock. The private constructor
     * prevents other code from creating more.
     */
    private static UserProfileApi instance = null;
    
    private UserProfileApi() {
    }
    
    public static UserProfileApi getInstance() {
        if (instance == null) {
            synchronized (UserProfileApi.class) {
                if (instance == null) {
                    instance = new UserProfileApi();
                }
            }
        }
        return instance;
    }
    
    public interface UserProfileListener {
        void onSuccess(UserProfileBean data);
        void onFailure(String code, String message);
    }
    
    /**
     * Returns null for blank input. For malformed JSON the bean is created only after parsing
     * succeeds, so the result is null there too. The review and status fields are copied as
     * strings and are empty when absent.
     */
    public UserProfileBean parseUserProfile(String json) {
        if (StringUtils2.isBlank(json)) {
            return null;
        }
        UserProfileBean bean = null;
        try {
            JSONObject object = new JSONObject(json);
            bean = new UserProfileBean();
            bean.setAvatarReview(object.optString("avatarReview"));
            bean.setAvatarStatus(object.optString("avatarStatus"));
            bean.setNicknameReview(object.optString("nicknameReview"));
            bean.setNicknameStatus(object.optString("nicknameStatus"));
            bean.setNickName(object.optString("nickName"));
            bean.setHeadImg(object.optString("headImg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    
    public void fetchUserProfile(String targetAccid, String requestPage, final UserProfileListener callback) {
        // The common parameters come first; other_accid and reqPage are added on top of them.
        Map<String, String> params = XMParams.getSecondAppCommonParamMap();
        params.put("other_accid", targetAccid);
        params.put("reqPage", requestPage);
        HttpClient.postJsonRequest(UrlConfig.searchUserByIdApi, params, new UserProfileCallbackAdapter(this, callback));
    }
}
