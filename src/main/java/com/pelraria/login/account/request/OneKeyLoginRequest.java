/*
 * One-key login through the mobile operator. oneKeyLogin posts the operator type, token, auth
 * code, share-install values and common parameters to loginBySiApi. OneKeyLoginCallback calls
 * saveLoginResult on code "0" and notifies the OneKeyLoginListener.
 */
package com.pelraria.login.account.request;

import android.content.Context;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.login.bean.LoginConfig;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginRequest extends BaseLoginRequest{

    private Context context = AppGlobals.getContext();

    final void saveLoginResult(LoginResponseInfo loginResponseInfo){
        if (loginResponseInfo.getData() == null) {
            return;
        }

        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setRegister(false);
        LoginConfig loginConfig = builder.build();
        // loginType 1 with isRegister false makes saveLoginAccount tag the save with code 2. The
        // built config is only null-checked there.
        saveLoginAccount(context, loginResponseInfo, 1, false,loginConfig);
    }

    public void oneKeyLogin(String operatorType,String telecomToken,String phoneAUTHCode ,String del_destory_status, OneKeyLoginListener listener){
        Map<String , String> params = new HashMap<String, String>();
        params.put("from", XMParams.getShareInstallFrom());
        params.put("invitecode", XMParams.getShareInstallInviteCode());
        params.put("from_visitor", XMParams.getIsTourist());
        params.put("si_operator_type",operatorType);
        params.put("si_appkey",XMParams.getShareInstallKey(false));
        params.put("si_auth_code",phoneAUTHCode);
        params.put("si_token",telecomToken);
        // del_destory_status is forwarded exactly as the caller gives it.
        params.put("del_destory_status",del_destory_status);
        // Common parameters override any same-named keys above. shareKey is put after them, so it
        // wins over a common shareKey.
        params.putAll(commonParams());
        params.put("shareKey", XMParams.getShareInstallValues());
        HttpClient.postParamsNoRetry(UrlConfig.loginBySiApi,params,new OneKeyLoginCallback(this, listener));
    }

    /**
     * Exactly one of these is called per reply, and only when the listener is non-null.
     */
    public interface OneKeyLoginListener{
        void onLoginSuccess();
        void onError(String errMsg, String errCode);
    }

}
