// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.http;

import java.util.Map;

/**
 * One request for XMHttpRequestManager: the URL, the parameters, "get" or "post", and how many
 * times a failed call is repeated.
 */
public class XMRequestParams {

    private final String url;
    private final Map<String, String> paramMap;
    private final int retryCount;
    private final String method;

    private XMRequestParams(Builder builder) {
        this.url = builder.url;
        this.paramMap = builder.paramMap;
        this.retryCount = builder.retryCount;
        this.method = builder.method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getMethod() {
        return method;
    }

    public static class Builder {

        private String url;
        private Map<String, String> paramMap;
        private int retryCount;
        private String method = "post";

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParamMap(Map<String, String> paramMap) {
            this.paramMap = paramMap;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public XMRequestParams build() {
            return new XMRequestParams(this);
        }
    }
}
