/*
 * Mutable data holder for one card's text fields, image address, link and a start/end time pair,
 * exposed through plain getters and setters with no checks. desc, hint and label start as empty
 * strings and the two times start as 0, while the other strings start as null, so readers need to
 * null-check only those others.
 */
package com.pelraria.common.bean;

public class CardBean {

    private String title;
    private String content;
    private String imageUrl;
    private String footer;

    private String tag;
    private String desc = "";
    private String hint = "";
    private String label = "";
    /**
     * No ordering between startTime and endTime is enforced; each is set on its own.
     */
    private long startTime = 0;
    private long endTime = 0;
    private String link;
    private String subtitle;
    /**
     * An opaque string; nothing here parses it.
     */
    private String extra;

    public String getSubtitle() {
        return subtitle;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getExtra() {
        return extra;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * The iconUrl argument is stored in imageUrl and returned by getImageUrl.
     */
    public void setImageUrl(String iconUrl) {
        this.imageUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDesc() {
        return desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHint() {
        return hint;
    }

    public String getLink() {
        return link;
    }
}
