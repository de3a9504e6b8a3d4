// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.net;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP for the tracker (callers run it on the network executor). A status other than
 * 2xx counts as a failure.
 */
public class HttpUtils {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void doGet(String url, Map<String, String> headers, IResponseCallback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url).get();
        } catch (Exception e) {
            callback.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        execute(builder, headers, callback);
    }

    /**
     * body is a form ("k=v&...") or, with gzip, JSON text sent gzip-compressed.
     */
    public static void doPost(String url, Map<String, String> headers, String body, boolean gzip, IResponseCallback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
            if (gzip) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                GZIPOutputStream out = new GZIPOutputStream(bytes);
                out.write((body == null ? "" : body).getBytes("UTF-8"));
                out.close();
                builder.header("Content-Encoding", "gzip").post(RequestBody.create(JSON, bytes.toByteArray()));
            } else {
                builder.post(RequestBody.create(FORM, body == null ? "" : body));
            }
        } catch (Exception e) {
            callback.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        execute(builder, headers, callback);
    }

    private static void execute(Request.Builder builder, Map<String, String> headers, IResponseCallback callback) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                callback.onResponse(text);
            } else {
                callback.onFailure(response.code() + " " + text);
            }
        } catch (Exception e) {
            callback.onFailure(String.valueOf(e.getMessage()));
        }
    }
}
