/*
 * Holds seven free-form string fields, each stored exactly as passed to its setter. There is no
 * validation and no default, so a field that is never set reads as null.
 */
package com.pelraria.busniess.chatroom.bean;

public class UserExtraInfo {

    /**
     * Read through getName and written through setName, like label and description.
     */
    private String name;
    private String label;
    private String description;
    private String detail;
    private String remark;
    private String extra;
    private String note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getNote() {
        return note;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
