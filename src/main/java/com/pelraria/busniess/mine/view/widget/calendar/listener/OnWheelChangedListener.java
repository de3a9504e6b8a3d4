/*
 * Callback for a change on a WheelView, receiving the wheel plus old and new values.
 */
package com.pelraria.busniess.mine.view.widget.calendar.listener;

import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
