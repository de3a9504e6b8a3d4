/*
 * Holds a single label string, which stays null until setLabel is called.
 */
package com.pelraria.busniess.live.bean;

public class LiveLabelBean2 {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
