package com.pelraria.busniess.im.layout.base;

/**
 * What every chat layout offers to the screen that holds it.
 */
public interface ChatLayoutBase {
    void setParentLayout(Object parent);
}
