/*
 * Builds the form for one page of the city list and posts it, handing the reply to
 * DataResponseHandler so the caller's DataCallback gets either the data string or a failure code.
 */
package com.pelraria.b.r.request;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.b.r.callback.DataCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedRequest {
    public static void requestPage(int pageNo, String key, String callback, String respBatchId,
                                   DataCallback dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // String.valueOf on a null key yields the text "null", so the server receives that word
        // rather than an empty value.
        params.put("scrollId", String.valueOf(key));
        params.put("callback", String.valueOf(callback));
        params.put("lng", XMParams.getLng());
        params.put("lat", XMParams.getLat());
        params.put("respbatchid", respBatchId);
        // The sex sent is the inverse of the account's: "1" sends "0", and any other value,
        // including none, sends "1".
        if ("1".equals(AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            params.put("sex", "0");
        } else {
            params.put("sex", "1");
        }
        HttpClient.postJsonRequest(UrlConfig.cityListApi, params,
                new DataResponseHandler(dataCallback));
    }
}
