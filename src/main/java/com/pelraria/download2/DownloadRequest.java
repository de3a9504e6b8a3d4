/*
 * Carries a download URL and whether DownloadTask should skip percent-encoding it. skipEncode
 * defaults to false, so the URL is encoded unless this is set.
 */
package com.pelraria.download2;

/**
 * 下载请求
 */
public class DownloadRequest {
    /**
     * 下载连接
     */
    private String url;
    /**
     * url已经编码，不需要再编码；默认编码
     */
    private boolean skipEncode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSkipEncode(boolean skipEncode) {
        this.skipEncode = skipEncode;
    }

    public boolean isSkipEncode() {
        return skipEncode;
    }
}
