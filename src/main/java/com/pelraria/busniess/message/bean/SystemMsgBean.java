/*
 * Plain serializable model of one system message, filled by Gson from the server list JSON, whose
 * snake_case keys match the field names. Getters for article_img, content, redirect_url, send_time
 * and title turn null into an empty string; created_at, mark, status and updated_at may return
 * null.
 */
package com.pelraria.busniess.message.bean;

import java.io.Serializable;

public class SystemMsgBean implements Serializable {

    private String article_img;

    private String content;

    private String created_at;

    private int id;

    private String mark;

    private String redirect_url;

    private String send_time;

    /**
     * Send time in seconds as read by SystemMsgViewHolder, which multiplies it by 1000 for
     * formatting.
     */
    private long send_time_int;

    private String status;

    private String title;

    /**
     * Chooses the cover layout: 1 hides the image, 2 shows article_img and makes it clickable.
     */
    private int type;

    private String updated_at;

    public String getArticle_img() {
        // Null becomes "", so callers can pass it straight to setText or the image loader.
        return article_img == null ? "" : article_img;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getRedirect_url() {
        // Empty string for null lets RedirectClickListener skip opening with one isEmpty check.
        return redirect_url == null ? "" : redirect_url;
    }

    public String getSend_time() {
        return send_time == null ? "" : send_time;
    }

    public long getSend_time_int() {
        return send_time_int;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setArticle_img(String article_img) {
        this.article_img = article_img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSend_time_int(long send_time_int) {
        this.send_time_int = send_time_int;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
