/*
 * Loads an authentication detail response into AuthManager.userInfo and always answers the
 * optional UserInfoCallback with whatever userInfo then holds. Each response field is kept through
 * a UserDetailBean setter of a different name, as the trailing comments record. Readers must use
 * the same mapping; for example, status holds verifiedStatus, which AuthSubmitHandler sets to "1"
 * after a successful submission.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.UserDetailBean;

import org.json.JSONObject;

class UserInfoHandler implements ResponseListener {
    final AuthManager owner;
    final AuthManager.UserInfoCallback callback;

    UserInfoHandler(AuthManager owner, AuthManager.UserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONObject rootObj = new JSONObject(string);
                String code = rootObj.optString("code");
                if ("1".equals(code)) {
                    JSONObject dataObj = rootObj.optJSONObject("data");
                    // A new bean replaces any earlier one before fields are read. If the data
                    // object is missing, the empty bean is already in place when the exception is
                    // caught.
                    owner.userInfo = new UserDetailBean();
                    owner.userInfo.setNickName(dataObj.optString("authStatus")); // 认证状态
                    owner.userInfo.setAccid(dataObj.optString("authHeadImg")); // 认证头像
                    owner.userInfo.setRemark(dataObj.optString("voiceSignature")); // 语音签名
                    owner.userInfo.setHeadImg(dataObj.optString("voiceStatus")); // 语音状态
                    owner.userInfo.setStatus(dataObj.optString("verifiedStatus")); // 验证状态
                    owner.userInfo.setOrderId(dataObj.optString("headImgSex")); // 头像照片性别
                    owner.userInfo.setPhone(dataObj.optString("accountStatus")); // 账户状态
                    owner.userInfo.setType(dataObj.optString("videoStatus")); // 视频状态
                    owner.userInfo.setAge(dataObj.optString("videoUrl")); // 视频地址
                    owner.userInfo.setTag(dataObj.optString("videoCover")); // 视频封面
                    // Event 48 is sent only after every field has been set.
                    EventDispatcher.getInstance().sendEvent(48);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            // On a failed load, a bean from an earlier load is still delivered. onNoUserInfo runs
            // only if no bean was ever loaded.
            if (owner.userInfo != null) {
                callback.onUserInfoLoaded(owner.userInfo);
            }
            else {
                callback.onNoUserInfo();
            }
        }
    }
}
