/*
 * Two posts carrying the login token, neither of which returns anything to its caller. One records
 * agreement to the live protocol and the other fetches its status, and each callback writes the
 * result to the live_protocol_status preference.
 */
package com.pelraria.faceauth.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ProtocolApi {

    public static void agreeLiveProtocol() {
        Map<String,String> params=new HashMap<String,String>();
        params.put("lt", XMParams.getLoginToken());
        HttpClient.postParamsNoRetry(UrlConfig.agreementApi, params, new ProtocolEnabledCallback());
    }

    public static void fetchLiveProtocolStatus() {
        Map<String,String> params=new HashMap<String,String>();
        params.put("lt", XMParams.getLoginToken());
        HttpClient.postParamsNoRetry(UrlConfig.agreementStatusApi, params, new ProtocolStatusCallback());
    }
}
