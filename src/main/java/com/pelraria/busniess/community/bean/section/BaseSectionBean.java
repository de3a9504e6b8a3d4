/*
 * Base for the section beans shown here: carries an int type that each subclass sets in its
 * constructor.
 */
package com.pelraria.busniess.community.bean.section;

public class BaseSectionBean {

    private int type;
    private boolean loaded = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
