// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.model;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one request to the patch server on the client's thread and hands over the reply stream;
 * cleanup closes it.
 */
public class DataFetcher {

    public interface Callback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final TinkerClientUrl url;
    private HttpURLConnection connection;
    private InputStream stream;

    public DataFetcher(TinkerClientUrl url) {
        this.url = url;
    }

    public void loadData(final Callback<InputStream> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    connection = (HttpURLConnection) new URL(url.getUrl()).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestMethod(url.getMethod());
                    if (url.getBody() != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(url.getBody().getBytes("UTF-8"));
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new java.io.IOException("http " + code + " for " + url.getUrl());
                    }
                    stream = connection.getInputStream();
                } catch (Exception e) {
                    cleanup();
                    callback.onLoadFailed(e);
                    return;
                }
                callback.onDataReady(stream);
            }
        });
    }

    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception ignored) {
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
