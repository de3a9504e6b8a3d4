/*
 * Mutable holder for one report's fields: a channel id, an enabled flag, an integer category, and
 * string subtype, code, message, content and type. Each field is read and written through a plain
 * getter and setter with no validation.
 */
package com.pelraria.report.model;

public class ReportData {
    private String channelId;
    /**
     * Stays false until setEnabled is called.
     */
    private boolean enabled;
    /**
     * This is a primitive, so an unset category reads as 0 rather than null.
     */
    private int category;
    private String subtype;
    private String code;
    private String message;
    private String content;

    /**
     * This string type is separate from the int category, and setting one leaves the other
     * unchanged.
     */
    private String type;

    public String getChannelId() {
        return channelId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCategory() {
        return category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
