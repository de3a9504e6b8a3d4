/*
 * Carries one feedback submission as four strings: type, reason, contact and img. It does no
 * validation, so empty or null values pass through unchanged.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class FeedbackBean implements Serializable {
    private String type;
    private String reason;
    private String contact;
    private String img;

    public String getContact() {
        return contact;
    }

    public String getImg() {
        return img;
    }

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }

}
