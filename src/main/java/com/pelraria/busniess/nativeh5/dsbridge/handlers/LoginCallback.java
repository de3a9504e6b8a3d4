/*
 * Passes the logged-in account's profile back to the page. When the login info is ready, it sends
 * name, icon, openId and unionID from LoginInfo to the CompletionHandler. Verification results are
 * ignored, so nothing answers the page along that path.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.login.callback.LoginInfoListener;

import org.json.JSONObject;

class LoginCallback implements LoginInfoListener {
    final DsBridgeApi handler;
    final CompletionHandler callback;

    LoginCallback(DsBridgeApi handler, CompletionHandler callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onVerifyResult(int i, int verifyResult, String successInfo, String failInfo, String msg) {

    }

    @Override
    public void onLoginInfoReady(LoginInfo loginInfo) {
        JSONObject userInfo = new JSONObject();
        try {
            // A null getter value drops its key from the object, because JSONObject.put removes a
            // key when given null.
            userInfo.put("name", loginInfo.getNickname());
            userInfo.put("icon", loginInfo.getFigureurl());
            userInfo.put("openId", loginInfo.getOpenId());
            userInfo.put("unionID", loginInfo.getUnionid());
            callback.onResult(userInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
