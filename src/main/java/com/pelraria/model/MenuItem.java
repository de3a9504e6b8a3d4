/*
 * A plain holder for one menu entry's texts, icon, position and the View it is anchored to, with
 * no logic beyond getters and setters.
 */
package com.pelraria.model;

import android.view.View;

public class MenuItem {

    private String title;
    private String hint;
    private String subtitle;
    /**
     * iconName and icon are separate strings, each with its own accessors; neither is derived from
     * the other.
     */
    private String iconName;

    private String icon;
    /**
     * Stays 0 until setPosition is called; the string fields stay null until they are set.
     */
    private int position;
    /**
     * Holds a strong reference to the View for as long as this item is kept.
     */
    private View anchorView;

    public String getSubtitle() {
        return subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPosition() {
        return position;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public String getIconName() {
        return iconName;
    }
}
