/*
 * Groups a title, a subtitle and an ordered list of item strings. Items are appended through
 * addItem or through the list that getItems returns.
 */
package com.pelraria.busniess.im.bean;

import java.util.ArrayList;
import java.util.List;

public class TagList {


    private String subtitle;
    private String title;
    /**
     * Starts empty rather than null, so getItems can be iterated at once. Duplicates are kept in
     * insertion order.
     */
    private List<String> items = new ArrayList<>();

    public String getSubtitle() {
        return subtitle;
    }

    public void addItem(String title) {
        items.add(title);
    }

    /**
     * Returns the live list, so any change the caller makes to it changes this TagList.
     */
    public List<String> getItems() {
        return items;
    }

    public void setSubtitle(String title) {
        subtitle = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
