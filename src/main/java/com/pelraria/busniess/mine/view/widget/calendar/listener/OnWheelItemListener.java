/*
 * Callback receiving a WheelView and the index of an item selected on it.
 */
package com.pelraria.busniess.mine.view.widget.calendar.listener;

import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

public interface OnWheelItemListener {
    void onItemSelected(WheelView wheel, int index);
}
