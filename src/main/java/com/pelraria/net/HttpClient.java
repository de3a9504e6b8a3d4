/*
 * Offers two request paths. executeSync and executeSyncShort turn an HttpRequest into an OkHttp
 * call, with GET parameters in the query string and anything else as a POST form, and run it
 * blocking on the 50 s or 15 s client. send and its wrappers instead merge common parameters,
 * encode the map by request type, and dispatch asynchronously through XMHttpRequestManager, with
 * DecodingCallback handling the reply by tag. The wrappers set type and tag to the same value, e_p
 * or e_j, so encoding and response handling match.
 */
package com.pelraria.net;

import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;

import com.pelraria.channel.XMParams;
import com.pelraria.codec.ParamCodec;
import com.pelraria.codec.SignHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    public static Response executeSync(HttpRequest request) {
        return executeRequest(request, true);
    }

    /**
     * Returns null on any exception, including a URL that HttpUrl.parse cannot read, so callers
     * such as downloadFile must null-check. Only GET is special-cased; any other method string,
     * such as PUT, is sent as a POST form.
     */
    private static Response executeRequest(HttpRequest request, boolean useLong) {
        try {
            String httpMethod = request.getMethod();
            String targetUrl = request.getUrl();
            Map<String, String> paramMap = request.getParams();
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
            Request.Builder requestBuilder;
            if ("GET".equals(httpMethod)) {
                HttpUrl.Builder urlBuilder = HttpUrl.parse(targetUrl).newBuilder();
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    String paramKey = entry.getKey();
                    // A null value is sent as an empty string and an entry with a null key is
                    // skipped; for example {a=null} gives ?a=.
                    String paramValue = entry.getValue() == null ? "" : entry.getValue();
                    if (paramKey != null) {
                        urlBuilder.addQueryParameter(paramKey, paramValue);
                    }
                }
                requestBuilder = new Request.Builder();
                requestBuilder.url(urlBuilder.build());
                requestBuilder.get();
            } else {
                FormBody.Builder formBody = new FormBody.Builder();
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    String paramKey = entry.getKey();
                    String paramValue = entry.getValue() == null ? "" : entry.getValue();
                    if (paramKey != null) {
                        formBody.add(paramKey, paramValue);
                    }
                }
                FormBody encoded = formBody.build();
                requestBuilder = new Request.Builder();
                requestBuilder.url(targetUrl);
                requestBuilder.post(encoded);
            }
            Request builtRequest = requestBuilder.build();
            OkHttpClient exeClient = useLong ? OkHttpClients.getLongClient() : OkHttpClients.getShortClient();
            return exeClient.newCall(builtRequest).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works on the caller's own map, since HttpRequest keeps the reference. Common params are
     * added into it after the request's own, so on a key clash the common value wins. For e_p the
     * whole map is signed into one string, and the map is cleared to hold only params; for e_j the
     * map is replaced by ParamCodec.encryptParams's result.
     */
    public static void send(HttpRequest request, ResponseListener responseListener) {
        Map<String, String> paramMap = request.getParams();
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (request.isAddCommonParams()) {
            Map<String, String> commonParams = XMParams.getAppCommonParams();
            paramMap.putAll(commonParams);
        }
        // The method is lower-cased for XMRequestParams, and anything other than GET maps to post.
        String httpMethod = "GET".equals(request.getMethod()) ? "get" : "post";
        String requestType = request.getType();
        if ("e_p".equals(requestType)) {
            String signedStr = SignHelper.signParams(paramMap);
            paramMap.clear();
            paramMap.put("params", signedStr);
        } else if ("e_j".equals(requestType)) {
            paramMap = ParamCodec.encryptParams(paramMap);
        }
        XMRequestParams xmParams = new XMRequestParams.Builder()
                .setUrl(request.getUrl())
                .setParamMap(paramMap)
                .setRetryCount(request.getRetryCount())
                .setMethod(httpMethod)
                .build();
        XMHttpRequestManager.request(xmParams, new DecodingCallback(responseListener, request));
    }

    /**
     * Uses GET with no common parameters and no type or tag, so neither parameter encoding nor a
     * response transform applies.
     */
    public static void getRequest(String targetUrl, ResponseListener responseListener) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(targetUrl);
        builder.setAddCommonParams(false);
        builder.setMethodGet();
        HttpRequest req = builder.build();
        send(req, responseListener);
    }

    /**
     * Bypasses HttpRequest: the JSON goes to XMHttpRequestManager.postWithGzip, and the reply
     * reaches the listener untransformed via PlainCallback.
     */
    public static void postGzipRequest(String targetUrl, String jsonBody, ResponseListener responseListener) {
        XMHttpRequestManager.postWithGzip(targetUrl, jsonBody, new PlainCallback(responseListener));
    }

    /**
     * Type e_p makes send sign the params, and the matching tag makes DecodingCallback pass the
     * reply through SignHelper.signString.
     */
    public static void postParamsWithRetry(String targetUrl, Map<String, String> paramMap, int retryCount, ResponseListener responseListener) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(targetUrl);
        builder.setParams(paramMap);
        builder.setRetryCount(retryCount);
        builder.setMethodPost();
        builder.setType("e_p");
        builder.setTag("e_p");
        HttpRequest req = builder.build();
        send(req, responseListener);
    }

    /**
     * Type e_j makes send replace the map with ParamCodec.encryptParams's result, and the matching
     * tag passes the reply through ParamCodec.encryptString.
     */
    public static void postJsonRequest(String targetUrl, Map<String, String> paramMap, ResponseListener responseListener) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(targetUrl);
        builder.setParams(paramMap);
        builder.setMethodPost();
        builder.setType("e_j");
        builder.setTag("e_j");
        HttpRequest req = builder.build();
        send(req, responseListener);
    }

    /**
     * Same as executeSync, but on the 15 s client.
     */
    public static Response executeSyncShort(HttpRequest request) {
        return executeRequest(request, false);
    }

    /**
     * Same as postParamsWithRetry with a retry count of 0.
     */
    public static void postParamsNoRetry(String targetUrl, Map<String, String> paramMap, ResponseListener responseListener) {
        postParamsWithRetry(targetUrl, paramMap, 0, responseListener);
    }
}
