/*
 * Callback pair for the start and the finish of a WheelView scroll.
 */
package com.pelraria.busniess.mine.view.widget.calendar.listener;

import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
