/*
 * Builds the bind-check request from the account name, user type and XMParams values, then posts
 * it once without retry. AccountCheckCallback turns the reply into one of the two
 * AccountCheckListener calls.
 */
package com.pelraria.login.account.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class AccountCheckRequest {

    public void checkAccount(int userType, String account, AccountCheckListener listener) {
        // Operator type and token are passed as "", so si_operator_type and si_token go out as
        // empty strings.
        checkAccountWithAuth(userType, account, "", "", listener);
    }

    public void checkAccountWithAuth(int userType, String account, String operatorType, String telecomToken, AccountCheckListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // last_lt carries the account id that XMParams currently holds.
        params.put("last_lt", XMParams.getAccountId());
        params.put("usertype", String.valueOf(userType));
        params.put("accountname", account);
        params.put("si_operator_type", operatorType);
        params.put("si_appkey", XMParams.getShareInstallKey(false));
        params.put("si_token", telecomToken);
        HttpClient.postParamsNoRetry(UrlConfig.bindCheckApi, params, new AccountCheckCallback(this, listener));
    }

    /**
     * Receives the result of one check: the lt value when the account is found, otherwise
     * onUnregistered.
     */
    public interface AccountCheckListener {
        void onLtReceived(String lt);
        void onUnregistered();
    }
}
