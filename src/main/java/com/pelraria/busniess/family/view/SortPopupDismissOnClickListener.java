/*
 * Click listener on the sort popup's root layout. It reports the click and dismisses the popup,
 * leaving any unconfirmed sort choice unsaved.
 */
package com.pelraria.busniess.family.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SortPopupDismissOnClickListener implements View.OnClickListener {
    final FamilySortPopupWindow sortPopup;

    SortPopupDismissOnClickListener(FamilySortPopupWindow sortPopup) {
        this.sortPopup = sortPopup;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.sortPopup.dismiss();
    }
}
