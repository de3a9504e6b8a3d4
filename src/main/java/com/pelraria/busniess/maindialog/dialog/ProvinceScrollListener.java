/*
 * Restyles the province wheel once scrolling stops. It reads the centred item's text and has the
 * dialog enlarge that item view and shrink the rest, while the start of a scroll is ignored.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelScrollListener;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;

class ProvinceScrollListener implements OnWheelScrollListener {
    final SearchScreenLocationPickerDialog dialog;

    ProvinceScrollListener(SearchScreenLocationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        String province = (String) dialog.provinceAdapter.getItemText(wheelView.getCurrentItem());
        dialog.highlightSelected(province, dialog.provinceAdapter);
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }
}
