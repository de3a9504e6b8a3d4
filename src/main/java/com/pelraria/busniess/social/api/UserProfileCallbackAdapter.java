/*
 * Converts the profile response into a UserProfileBean for UserProfileApi.UserProfileListener. It
 * succeeds only when the code is "1", data is not blank and data parses to a bean.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/**
 * 用户资料接口回调
 */
class UserProfileCallbackAdapter implements ResponseListener {
    
    final UserProfileApi api;
    final UserProfileApi.UserProfileListener callback;
    
    UserProfileCallbackAdapter(UserProfileApi api, UserProfileApi.UserProfileListener callback) {
        this.api = api;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(String response) {
        // These defaults apply when the body is not JSON: an empty code and a network-error
        // message.
        String code = "";
        String message = "网络异常";
        try {
            JSONObject json = new JSONObject(response);
            code = json.optString("code");
            // Once the JSON parses, the server's msg replaces the default, even when msg is empty.
            message = json.optString("msg");
            String data = json.optString("data");
            // With a null listener, data is never parsed.
            if ("1".equals(code) && callback != null && !StringUtils2.isBlank(data)) {
                UserProfileBean bean = JsonUtils.parseObject(data, UserProfileBean.class);
                // A null bean falls through to onFailure with the server's code and message.
                if (bean != null) {
                    callback.onSuccess(bean);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
