/*
 * Adapts the AuthManager user-info lookup to a bridge CompletionHandler. A missing user is
 * reported as an error with an empty message, and a loaded user as a JSON object whose four keys
 * are each filled from the getter on the same line.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.mine.bean.UserDetailBean;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.mine.service.impl.AuthManager;

import org.json.JSONObject;

class AuthStatusCallback implements AuthManager.UserInfoCallback {
    final DsBridgeApi handler;
    final CompletionHandler callback;

    AuthStatusCallback(DsBridgeApi handler, CompletionHandler callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onNoUserInfo() {
        // An empty error message still reaches the page through sendError, but only when the
        // request carries a failCallback name.
        callback.onError("");
    }

    @Override
    public void onUserInfoLoaded(UserDetailBean info) {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("authStatus", info.getNickName());
            userInfo.put("verifiedStatus", info.getStatus());
            userInfo.put("voiceStatus", info.getHeadImg());
            userInfo.put("headImgSex", info.getOrderId());
            callback.onResult(userInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
