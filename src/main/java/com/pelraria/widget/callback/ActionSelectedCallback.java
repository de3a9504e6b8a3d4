/*
 * Callback carrying a selected action type; GuideActionCallback implements it.
 */
package com.pelraria.widget.callback;

/**
 * 描述 : 回调
 */
public interface ActionSelectedCallback {

    void onActionSelected(String type);
}
