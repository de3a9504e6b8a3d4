/*
 * Plain mutable holder for one family detail record: title, subtitle, a code, content text, a
 * note, an icon reference, a role, a badge, a summary and an enabled flag. Every field starts at
 * Java's default value (null for the Strings, false for enabled) and changes only through its
 * setter.
 */
package com.pelraria.busniess.family.bean;

public class FamilyDetailInfo {

    private String title;

    private String subtitle;

    private String code;

    private String content;

    /**
     * A primitive flag, so an instance whose setEnabled was never called reads as false rather
     * than null, unlike each String field here.
     */
    private boolean enabled;

    private String note;

    private String icon;

    private String role;

    private String badge;

    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getSummary() {
        return summary;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNote() {
        return note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
