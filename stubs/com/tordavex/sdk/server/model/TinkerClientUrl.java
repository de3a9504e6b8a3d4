// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.model;

/**
 * One request to the patch server: URL, method ("GET"/"POST") and body.
 */
public class TinkerClientUrl {

    private final String url;
    private final String method;
    private final String body;

    public TinkerClientUrl(String url, String method, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }
}
