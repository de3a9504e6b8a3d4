/*
 * Serializable data for one head frame or car as HeadFrameAdapter reads it. style is loaded as the
 * image and name is shown. expiretime and method are formatted for owned items, and remarks are
 * shown for the rest. isSelect is screen state kept on the bean.
 */
package com.pelraria.busniess.mine.view.headframe.bean;

import java.io.Serializable;

public class HeadFrameBean implements Serializable {
    private String id;
    private String name;
    /**
     * Passed to the image loader as the row's picture.
     */
    private String style;
    private String liststyle;
    /**
     * Formatted together with method by HeadFrameExpireText for owned items.
     */
    private String expiretime;
    private String method;
    private String remarks;
    private String state;
    /**
     * Public, and also reached through isSelect() and setSelect(); both paths touch this same
     * field, and serializing carries it along.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getListstyle() {
        return liststyle;
    }

    public void setListstyle(String liststyle) {
        this.liststyle = liststyle;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
