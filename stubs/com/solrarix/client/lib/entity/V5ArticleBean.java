// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.entity;

/**
 * One article of a news message: title, picture and link.
 */
public class V5ArticleBean {

    private final String title;
    private final String pic_url;
    private final String url;

    public V5ArticleBean(String title, String picUrl, String url) {
        this.title = title;
        this.pic_url = picUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }
}
