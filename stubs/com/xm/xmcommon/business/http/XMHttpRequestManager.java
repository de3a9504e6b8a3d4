// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP calls on OkHttp: "get" puts the parameters in the query, anything else sends
 * them as a form post. A failed call (no answer or a status other than 2xx) is repeated up to
 * the request's retry count; the body text, or the failure's message, reaches the callback on
 * the main thread.
 */
public class XMHttpRequestManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void request(XMRequestParams params, XMRequestCallback callback) {
        Request request;
        try {
            request = buildRequest(params);
        } catch (Exception e) {
            deliver(callback, false, String.valueOf(e.getMessage()));
            return;
        }
        enqueue(request, params.getRetryCount(), callback);
    }

    /**
     * Posts the JSON text gzip-compressed (Content-Encoding: gzip); no retry.
     */
    public static void postWithGzip(String url, String json, XMRequestCallback callback) {
        Request request;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write((json == null ? "" : json).getBytes("UTF-8"));
            gzip.close();
            request = new Request.Builder()
                    .url(url)
                    .header("Content-Encoding", "gzip")
                    .post(RequestBody.create(JSON, bytes.toByteArray()))
                    .build();
        } catch (Exception e) {
            deliver(callback, false, String.valueOf(e.getMessage()));
            return;
        }
        enqueue(request, 0, callback);
    }

    private static Request buildRequest(XMRequestParams params) {
        Map<String, String> paramMap = params.getParamMap();
        if ("get".equalsIgnoreCase(params.getMethod())) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(params.getUrl()).newBuilder();
            if (paramMap != null) {
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    if (entry.getKey() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            }
            return new Request.Builder().url(urlBuilder.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (entry.getKey() != null) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return new Request.Builder().url(params.getUrl()).post(form.build()).build();
    }

    private static void enqueue(final Request request, final int retriesLeft, final XMRequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retryOrFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    deliver(callback, true, body);
                } else {
                    retryOrFail(body);
                }
            }

            private void retryOrFail(String message) {
                if (retriesLeft > 0) {
                    enqueue(request, retriesLeft - 1, callback);
                } else {
                    deliver(callback, false, message);
                }
            }
        });
    }

    private static void deliver(final XMRequestCallback callback, final boolean success, final String payload) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(payload);
                } else {
                    callback.onFailure(payload);
                }
            }
        });
    }
}
