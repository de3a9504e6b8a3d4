/*
 * Runnable that sends one JSON POST: run sets fixed Content-Type and Origin headers, turns a null
 * body into an empty string, and passes the bytes, URL and callback to HttpUtil.request.
 */
package com.solrarix.client.lib;

import java.util.HashMap;
import java.util.Map;

class HttpPostTask implements Runnable {
    private final String url;
    private final String body;
    private final HttpResponseHandler callback;

    HttpPostTask(String body, String url, HttpResponseHandler callback) {
        this.body = body;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Origin", "http://chat.service.example");

        final String jsonBody = new StringBuffer().append(body != null ? body : "").toString();
        // getBytes() here uses the platform default charset.
        HttpUtil.request(url, HttpUtil.HttpMethod.POST, jsonBody.getBytes(), headers, callback);
    }
}
