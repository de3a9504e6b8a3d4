/*
 * Describes one request and can only be filled through the nested Builder, because the constructor
 * is private and there are no setters. The Builder collects url, method, params, type, tag, retry
 * count and the common-params flag, and build copies them into an HttpRequest. HttpClient reads
 * these through the getters: method picks GET or POST, type picks parameter encoding, tag picks
 * response handling, and the flag decides whether common params are merged.
 */
package com.pelraria.net;

import android.text.TextUtils;

import java.util.Map;

public class HttpRequest {

    private String url;
    private String type;
    private String method;
    private Map<String, String> params;
    private String tag;
    private boolean addCommonParams = true;
    private int retryCount;

    public static class Builder {

        private String url;
        private String type;
        private String method;
        private Map<String, String> params;
        private String tag;
        /**
         * Defaults to true, so requests get common params unless setAddCommonParams(false) is
         * called.
         */
        private boolean addCommonParams = true;
        private int retryCount;
        /**
         * Created once per builder, so every build() returns this same object and overwrites its
         * fields; building again from one builder changes requests already handed out.
         */
        private final HttpRequest req = new HttpRequest();

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setAddCommonParams(boolean add) {
            this.addCommonParams = add;
            return this;
        }

        public HttpRequest build() {
            // Method defaults to POST when none was set.
            String m = method;
            if (TextUtils.isEmpty(m)) {
                m = "POST";
            }
            req.url = url;
            req.type = type;
            req.method = m;
            // Stored by reference, not copied, so the changes HttpClient.send makes to this map
            // are visible to whoever supplied it.
            req.params = params;
            req.tag = tag;
            req.addCommonParams = addCommonParams;
            req.retryCount = retryCount;
            return req;
        }

        public Builder setMethodGet() {
            this.method = "GET";
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setMethodPost() {
            this.method = "POST";
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

    }

    private HttpRequest() {
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return this.type;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }
}
