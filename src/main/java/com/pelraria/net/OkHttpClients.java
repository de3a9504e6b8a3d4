/*
 * Holds two OkHttp clients built once in the static initializer: a short one with 15 s connect and
 * read timeouts and a long one with 50 s. Both share one Dispatcher backed by
 * ThreadPools.getCachedPool(), so asynchronous calls from either client run on the same executor
 * under the same request limits.
 */
package com.pelraria.net;

import com.pelraria.common.drawable.ThreadPools;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpClients {

    private static OkHttpClient shortTimeoutClient;
    private static OkHttpClient longTimeoutClient;

    static {
        Dispatcher cachedPoolExecutor = new Dispatcher(ThreadPools.getCachedPool());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.dispatcher(cachedPoolExecutor);
        clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        shortTimeoutClient = clientBuilder.build();
        OkHttpClient.Builder longBuilder = new OkHttpClient.Builder();
        longBuilder.dispatcher(cachedPoolExecutor);
        longBuilder.connectTimeout(50000L, TimeUnit.MILLISECONDS);
        longBuilder.readTimeout(50000L, TimeUnit.MILLISECONDS);
        longTimeoutClient = longBuilder.build();
    }

    public static OkHttpClient getLongClient() {
        return longTimeoutClient;
    }

    public static OkHttpClient getShortClient() {
        return shortTimeoutClient;
    }

}
