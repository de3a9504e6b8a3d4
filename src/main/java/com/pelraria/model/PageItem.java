/*
 * A plain data holder for a page entry: text fields, an image path, a URL and an integer code,
 * with no logic beyond its accessors.
 */
package com.pelraria.model;

public class PageItem {

    private String description;
    private String name;
    private String label;
    private String imagePath;
    private String url;
    /**
     * Stays 0 until setCode is called, and every string field stays null until it is set.
     */
    private int code;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }
}
