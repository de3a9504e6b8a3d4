package com.pelraria.busniess.maindialog.bean;

/**
 * A province with its registration badge icon, from the polling config.
 */
public class RegProvinceBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
