/*
 * Runs the SMS flow. sendSmsCode asks the server to send a code, handled by SmsSendCallback.
 * verifySmsCode and loginWithSmsToken bind the mobile number with that code, handled by
 * SmsLoginCallback. registerAccount logs in or registers by SMS, handled by SmsRegisterCallback.
 * All three callbacks read the context and listener held here and store accounts through this
 * object's inherited save methods.
 */
package com.pelraria.login.account.request;

import android.content.Context;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.login.bean.LoginConfig;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.login.LoginListener;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class SmsLoginRequest extends BaseLoginRequest {

    /**
     * Package-private so the callbacks can read them. listener may be null, and every callback
     * checks it before use.
     */
    Context context;
    LoginListener listener;

    public SmsLoginRequest(Context context, LoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The config is built with setRegister(true), but isRegister is passed as false, so the tag
     * depends only on loginType: 0 gives 13 and anything else gives 2.
     */
    void saveLoginInfo(LoginResponseInfo loginResponseInfo, int loginType) {
        if (loginResponseInfo.getData() == null) {
            return;
        }
        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setRegister(true);
        LoginConfig config = builder.build();
        saveLoginAccount(context, loginResponseInfo, loginType, false,config);
    }

    public void sendSmsCode(String mobile, String smsBusType) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile_num", mobile);
        // smsBusType is forwarded unchanged as the type field.
        params.put("type", smsBusType);
        HttpClient.postParamsNoRetry(UrlConfig.sendSmsApi, params, new SmsSendCallback(this));
    }

    /**
     * Differs from verifySmsCode only in where lt comes from.
     */
    public void loginWithSmsToken(String mobile, String smsCode, int loginType) {
        // The current login token is sent as lt.
        String lt = XMParams.getLoginToken();
        verifySmsCode(lt, mobile, smsCode, loginType);
    }

    public void verifySmsCode(String lt, String mobile, String smsCode, int loginType) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", lt);
        params.put("mobile_num", mobile);
        params.put("sms_code", smsCode);
        params.put("from_visitor", XMParams.getIsTourist());
        params.put("invitecode", XMParams.getShareInstallInviteCode());
        params.put("from", XMParams.getShareInstallFrom());
        // Unlike registerAccount, no common parameters or shareKey are added here.
        HttpClient.postParamsNoRetry(UrlConfig.bindMobileApi, params, new SmsLoginCallback(this, loginType));
    }

    /**
     * re_register_confirm and del_destory_status are forwarded as given. The common parameters go
     * after the form fields, and shareKey and del_destory_status come last, so those two override
     * any same-named common entries.
     */
    public void registerAccount(String mobile, String smsCode, String rid, String re_register_confirm, String del_destory_status) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile_num", mobile);
        params.put("sms_code", smsCode);
        params.put("rid", rid);
        params.put("from_visitor", XMParams.getIsTourist());
        params.put("re_register_confirm", re_register_confirm);
        params.put("invitecode", XMParams.getShareInstallInviteCode());
        params.put("from", XMParams.getShareInstallFrom());
        params.putAll(commonParams());
        params.put("shareKey", XMParams.getShareInstallValues());
        params.put("del_destory_status", del_destory_status);
        HttpClient.postParamsNoRetry(UrlConfig.loginBySmsApi, params, new SmsRegisterCallback(this));
    }
}
