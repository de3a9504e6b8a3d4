/*
 * Restyles the city wheel once scrolling stops. It reads the centred item's text and asks the
 * dialog to enlarge the matching item view and shrink the others, while the start of a scroll does
 * nothing.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelScrollListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class CityScrollListener implements OnWheelScrollListener {
    final SearchScreenLocationPickerDialog dialog;

    CityScrollListener(SearchScreenLocationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        String city = (String) dialog.cityAdapter.getItemText(wheelView.getCurrentItem());
        dialog.highlightSelected(city, dialog.cityAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }
}
