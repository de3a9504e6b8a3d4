/*
 * Posts one invite code to the invite-code-to-account-id endpoint without retries;
 * InviteAccIdCallback turns the reply into a result.
 */
package com.pelraria.chat.message;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.utils.ImUserRoles;

import java.util.HashMap;
import java.util.Map;

public class InviteAccIdFetcher {
    public static void fetchAccIdByInviteCode(String invitecode, RequestCallback<String> responseListener) {
        Map hashMap = new HashMap();
        hashMap.put("invitecode", invitecode);
        // Codes that ImUserRoles marks as special send no request at all, so the caller's callback
        // is never called for them.
        if (!ImUserRoles.isSpecialUser(invitecode)) {
            HttpClient.postParamsNoRetry(UrlConfig.inviteCodeToAccidApi, hashMap, new InviteAccIdCallback(responseListener));
        }
    }
}
